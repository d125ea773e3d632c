/*
 * Lazily created singleton that sends JSON POST requests and retries failed ones after a delay. A
 * request runs either on the caller's thread or on a cached thread pool. post serializes the
 * JSONObject, send builds an HttpRequest with JSON headers, and HttpRequest calls back into
 * scheduleRetry, which waits on a single-thread scheduler and then hands the request to the pool.
 */
package com.rollbar.http;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * This class is singleton for managing all sending data to URL via POST and retrying request to URL
 *
 */
public class RequestQueue {
    private static RequestQueue instance = null;
    private final ThreadPoolExecutor executor;
    private final ScheduledExecutorService scheduler;

    private RequestQueue() {
        this.executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    private void send(String url, String bodyString, boolean async, ResponseCallback callback) {
        URL uri;

        try {
            uri = new URL(url);
        } catch (MalformedURLException ex) {
            // A malformed URL fails at once through the callback, with no retry.
            HttpResponse resp = new HttpResponse(ex.toString());
            callback.onFailure(resp);
            return;
        }

        HttpRequest request = new HttpRequest(uri, "POST", callback);
        request.addHeader("Content-Type", "application/json");
        request.addHeader("Accept", "application/json");
        request.setBody(bodyString);

        if (async) {
            this.executor.execute(request);
        } else {
            request.run();
        }
    }

    public void scheduleRetry(final HttpRequest request) {
        // The delay in seconds equals the already-incremented attempt count: 2 s before the second
        // attempt, rising to 5 s before the fifth. Retries run on the pool even when the first
        // attempt ran synchronously.
        int delay = request.getRetryCount();

        this.scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                executor.execute(request);
            }
        }, delay, TimeUnit.SECONDS);
    }

    public void post(String url, JSONObject data, boolean async, ResponseCallback callback) {
        String bodyString = data.toString();
        send(url, bodyString, async, callback);
    }
}
