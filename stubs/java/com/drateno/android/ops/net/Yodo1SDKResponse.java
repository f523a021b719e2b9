/*
 * Stand-in for the publisher's HTTP client and order server, which cannot be reached from this
 * build; requests are answered in process.
 */
package com.drateno.android.ops.net;

public class Yodo1SDKResponse {

    private final String responseString;

    public Yodo1SDKResponse(String responseString) {
        this.responseString = responseString;
    }

    public String getResponseString() {
        return responseString;
    }
}
