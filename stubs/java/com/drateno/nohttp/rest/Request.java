/*
 * Stand-in for the publisher's HTTP client and order server, which cannot be reached from this
 * build; requests are answered in process.
 */
package com.drateno.nohttp.rest;

import com.drateno.nohttp.RequestMethod;

public class Request<T> {

    private final String url;
    private final RequestMethod method;
    private String body;
    private String contentType;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void setDefineRequestBody(String body, String contentType) {
        this.body = body;
        this.contentType = contentType;
    }

    public String url() {
        return url;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return method + " " + url + " (" + contentType + ") " + body;
    }
}
