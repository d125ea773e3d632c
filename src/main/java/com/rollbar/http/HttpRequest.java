/*
 * Runnable HTTP request that reports its outcome through a ResponseCallback and queues itself
 * again after transport failures. RequestQueue builds it, adds headers and a body, then either
 * runs it on the calling thread or hands it to its executor. run opens the connection, writes the
 * body, reads the reply, and calls onSuccess only for status 200; every other outcome goes through
 * retryOrDeliver. The same object is rerun on each attempt, so retryCount carries across attempts
 * and the connection field is replaced each run.
 */
package com.rollbar.http;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * This class helps to receive callback from the URLConnection
 * and retry the request.
 */
public class HttpRequest implements Runnable {
    private final URL url;
    private HttpURLConnection connection;
    private final ResponseCallback callback;
    private String method;
    private byte[] body;
    private final HashMap<String, String> headers;
    /**
     * The attempt number, starting at 1. RequestQueue also uses it as the retry delay in seconds.
     */
    private int retryCount;

    public HttpRequest(URL url, String method, ResponseCallback callback){
        this.url = url;
        this.method = method;
        this.callback = callback;
        this.headers = new HashMap<String, String>();
        this.retryCount = 1;
    }

    /**
     * Reads to the end of the stream in 1024-byte chunks; ByteArrayOutputStream.toString decodes
     * the bytes with the platform default charset.
     */
    private String readStream(InputStream in) throws IOException {
        BufferedInputStream buf = new BufferedInputStream(in);
        byte[] buffer = new byte[1024];
        int bytesRead;
        ByteArrayOutputStream resp = new ByteArrayOutputStream();

        while ((bytesRead = buf.read(buffer)) != -1) {
            resp.write(buffer, 0, bytesRead);
        }
        return resp.toString();
    }

    private void retryOrDeliver(HttpResponse resp) {
        // Retries only when no status code came back (code 0 from an exception). An HTTP error
        // such as 500 has a code above 0 and goes straight to onFailure. For example, a first
        // failure raises the count from 1 to 2 and reschedules with a 2 s delay; once the attempt
        // with count 5 fails, onFailure is called, giving five attempts in all.
        if (retryCount < 5 && !resp.hasResponse()) {
            retryCount++;
            RequestQueue.getInstance().scheduleRetry(this);
        } else {
            callback.onFailure(resp);
        }
    }

    public int getRetryCount(){
        return retryCount;
    }

    public void setBody(String bodyString){

        try {
            // If encoding throws, body stays null and run sends no body.
            this.body = bodyString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("Rollbar", "Cannot encode body: " + e.toString());
        }
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public void run() {
        try {
            this.connection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            // Connection could not be opened, retry or report the failure
            retryOrDeliver(new HttpResponse(e.toString()));
            return;
        }

        try {
            this.connection.setRequestMethod(this.method);
            // Connect and read timeouts are 5000 ms each; a timeout throws an IOException, which
            // the catch below treats as a retryable failure.
            this.connection.setConnectTimeout(5000);
            this.connection.setReadTimeout(5000);

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                this.connection.setRequestProperty(entry.getKey(), entry.getValue());
            }

            // Output is enabled only when a body was set, so a request without setBody sends no
            // content.
            if (body != null) {
                this.connection.setDoOutput(true);
                OutputStream out = new BufferedOutputStream(this.connection.getOutputStream());
                out.write(body);
                out.close();
            }

            int responseCode = this.connection.getResponseCode();
            String respBody;
            InputStream respStream;
            // Any code other than 200 is read from the error stream instead of the input stream.
            if (responseCode == 200) {
                respStream = this.connection.getInputStream();
            } else {
                respStream = this.connection.getErrorStream();
            }
            respBody = readStream(respStream);
            HttpResponse response = new HttpResponse(responseCode, respBody);

            if (responseCode == 200) {
                callback.onSuccess(response);
            } else {
                retryOrDeliver(response);
            }
        } catch (IOException e) {
            // Client IO exception, retry or report the failure
            retryOrDeliver(new HttpResponse(e.toString()));
        } finally {
            // Reached only after openConnection succeeded, because the earlier failure path
            // returns before this try block.
            this.connection.disconnect();
        }
    }
}
