/*
 * Stand-in for the publisher's HTTP client and order server, which cannot be reached from this
 * build; requests are answered in process.
 */
package com.drateno.nohttp.rest;

public class Response<T> {

    private final T result;

    public Response(T result) {
        this.result = result;
    }

    public T get() {
        return result;
    }
}
