/*
 * Result of one HTTP attempt: either a status code with its body, or an exception message with
 * code 0. hasResponse uses that 0 to tell a transport failure from a real HTTP reply.
 */
package com.rollbar.http;

/**
 * This class helps to handle response from server for success and errors.
 *
 */
public class HttpResponse {
    private final int code;
    private final String body;
    private final String error;

    public HttpResponse(int code, String body) {
        this.error = null;
        this.code = code;
        this.body = body;
    }

    public HttpResponse(String exception) {
        this.error = exception;
        this.code = 0;
        this.body = null;
    }

    public boolean hasResponse(){
        return this.code > 0;
    }

    public boolean isClientError() {
        // Integer division groups codes by hundreds, for example 404 / 100 = 4.
        return (this.code / 100) == 4;
    }

    @Override
    public String toString() {
        if (this.body != null) {
            return body;
        } else {
            return error;
        }
    }
}
