/*
 * Tests RequestQueue.post against a real HTTP server from the JDK. serve starts one on a free
 * loopback port; it answers with a chosen status and a fixed prefix followed by the posted JSON.
 * post blocks on an Outcome future that the queue's callback completes, with a timeout, so a
 * callback that never comes fails the test. tearDown stops any server a test started.
 */
package com.rollbar.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {

    private HttpServer server;

    /** Completes with "success: body" or "failure: text". */
    private static class Outcome extends CompletableFuture<String> implements ResponseCallback {
        @Override
        public void onSuccess(HttpResponse response) {
            // Only the first completion counts; CompletableFuture ignores any later one.
            complete("success: " + response);
        }

        @Override
        public void onFailure(HttpResponse response) {
            complete("failure: " + response);
        }
    }

    private String serve(final int status, final String reply) throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 asks for its default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The prefix comes before the echoed request, so the result shows both the reply and
            // what was sent.
            byte[] body = (reply + posted).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The root context matches every path, so /items is served too.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/items";
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static String post(String url, boolean async, long seconds) throws Exception {
        Outcome outcome = new Outcome();
        RequestQueue.getInstance().post(url, new JSONObject().put("n", 1), async, outcome);
        // Throws TimeoutException if neither callback runs within the given seconds.
        return outcome.get(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void okCallsOnSuccessWithTheBody() throws Exception {
        // 200 counts as success, and the body is the prefix followed by the echoed {"n":1}.
        assertEquals("success: got {\"n\":1}", post(serve(200, "got "), true, 10));
    }

    @Test
    public void otherStatusFailsAtOnce() throws Exception {
        // A 422 fails with no retry, so a 1 s wait is enough.
        assertEquals("failure: bad {\"n\":1}", post(serve(422, "bad "), false, 1));
    }

    @Test
    public void noConnectionIsRetriedThenFails() throws Exception {
        int port;
        // Opens and closes a socket to find a port with nothing listening on it, so the connection
        // is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        long start = System.nanoTime();
        String result = post("http://127.0.0.1:" + port + "/items", true, 40);
        long seconds = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - start);

        assertTrue(result, result.startsWith("failure: java.net.ConnectException"));
        // Waits of 2+3+4+5 = 14 s come between attempts, so the failure cannot arrive sooner.
        assertTrue("retried after 2, 3, 4 and 5 s, took " + seconds, seconds >= 14);
    }

    @Test
    public void malformedUrlFails() throws Exception {
        // With no scheme, URL parsing fails before any connection is tried, and the error is still
        // reported through onFailure.
        String result = post("no-scheme/items", false, 1);
        assertTrue(result, result.startsWith("failure: java.net.MalformedURLException"));
    }
}
