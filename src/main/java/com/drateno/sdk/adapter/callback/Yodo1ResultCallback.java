/*
 * Reports a ResultCode, whose only constant is Success, with a message.
 */
package com.drateno.sdk.adapter.callback;

public interface Yodo1ResultCallback {
    void onResult(ResultCode code, String msg);

    enum ResultCode {
        Success
    }
}
