/*
 * Sign-in outcome: token, openid and login type, or a failure code and message.
 */
package com.drateno.sdk.adapter.callback;

public interface ChannelSDKLoginCallback {
    void onLogin(String token, String openid, String loginType);

    void onFailed(int code, String msg);
}
