/*
 * Runs the channel login through the shared account adapter and turns the adapter's callback into
 * a JSON message for the game. The game's target object and method live in static fields, which
 * callers set before a login. Each login copies them when it starts. On success, isLogin is set
 * and resultCode 1 is sent with playerId, token and loginType under "data". On failure, isLogin is
 * cleared and resultCode 0 is sent with the adapter's message and its code.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;

import com.drateno.sdk.account.AccountAdapterYYB;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.kit.YLog;

import org.json.JSONObject;

/**
 * Owns the YYB account adapter and the login state. The state is static, since PayAdapterYYB makes
 * a new helper whenever it has to log in again.
 */
public class Yodo1AccountHelper {

    /**
     * These flags tell the game which operation a result answers; the switch-account flow reuses
     * the login method below with FLAG_SWITCH_ACCOUNT.
     */
    static final int FLAG_LOGIN = 3001;
    static final int FLAG_LOGOUT = 3002;
    static final int FLAG_SWITCH_ACCOUNT = 3003;

    static final AccountAdapterYYB accountAdapter = new AccountAdapterYYB();

    static boolean isLogin = false;

    static User user;

    static String objectName = "";
    static String methodName = "";

    /**
     * The channel argument is not passed on, and the result is always reported under FLAG_LOGIN.
     */
    public void login(Activity activity, boolean autoLogin, int channel, String extra) {
        login(activity, autoLogin, extra, FLAG_LOGIN);
    }

    /**
     * Runs the adapter login and reports its result under the given flag.
     */
    void login(Activity activity, boolean autoLogin, String extra, final int flag) {
        // The target is copied here so the callback reports to the one set when this login began,
        // even if objectName or methodName are reassigned before it fires.
        final String target = objectName;
        final String method = methodName;
        accountAdapter.login(activity, autoLogin, extra, new ChannelSDKLoginCallback() {
            @Override
            public void onLogin(String token, String openid, String loginType) {
                isLogin = true;
                JSONObject data = new JSONObject();
                try {
                    data.put("playerId", openid);
                    data.put("token", token);
                    data.put("loginType", loginType);
                } catch (Exception e) {
                    // If a put fails, the success message is still sent, carrying whatever fields
                    // were added.
                    YLog.e("Yodo1AccountHelper login data: " + e);
                }
                Yodo1SampleGameSDK.send(target, method, flag, 1, "", "data", data);
            }

            @Override
            public void onFailed(int code, String msg) {
                isLogin = false;
                Yodo1SampleGameSDK.send(target, method, flag, 0, msg, "code", code);
            }
        });
    }
}
