/*
 * Stand-in for the publisher's HTTP client and order server, which cannot be reached from this
 * build; requests are answered in process.
 */
package com.drateno.android.ops.net;

import com.drateno.nohttp.rest.Response;

public interface HttpListener<T> {
    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);
}
