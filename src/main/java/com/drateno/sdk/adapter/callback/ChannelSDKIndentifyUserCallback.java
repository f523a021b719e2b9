/*
 * Reports identification as a result, a code and an IndentifyUserInfo, which declares no fields.
 */
package com.drateno.sdk.adapter.callback;

public interface ChannelSDKIndentifyUserCallback {
    void onResult(int result, int code, IndentifyUserInfo info);

    class IndentifyUserInfo {
    }
}
