/*
 * Failures also arrive as an HttpResponse, whether the cause is an HTTP error status or a
 * connection exception.
 */
package com.rollbar.http;

/**
 * Receives the outcome of an HttpRequest.
 */
public interface ResponseCallback {
    void onSuccess(HttpResponse response);

    void onFailure(HttpResponse response);
}
