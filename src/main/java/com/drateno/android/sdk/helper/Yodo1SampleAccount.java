/*
 * Implements the game's account interface on top of Yodo1AccountHelper's shared adapter and static
 * state. Login and switch-account first store the game's callback target in the helper's static
 * fields, then run the helper's login. Switching logs out first and starts the new login only
 * inside the logout callback, reporting under FLAG_SWITCH_ACCOUNT. Logout reports directly to its
 * own target and leaves the stored one alone. The features the channel lacks are answered with a
 * log line or false.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;

import com.drateno.bridge.interfaces.Yodo1UserAccountInterface;
import com.drateno.sdk.account.AccountAdapterYYB;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.kit.YLog;

import org.json.JSONObject;

/**
 * The account module of this build, on the YYB channel: login (3001), logout (3002) and switch
 * account (3003). The channel has no leaderboards, achievements, cloud saves or video recording.
 */
public class Yodo1SampleAccount implements Yodo1UserAccountInterface {

    private final Yodo1AccountHelper helper = new Yodo1AccountHelper();

    /**
     * This writes the static target that Yodo1AccountHelper.login copies when it starts, so it
     * must run before each login call.
     */
    private static void target(String objectName, String methodName) {
        Yodo1AccountHelper.objectName = objectName;
        Yodo1AccountHelper.methodName = methodName;
    }

    @Override
    public void login(int channel, String extra, String objectName, String methodName) {
        target(objectName, methodName);
        // autoLogin is always passed as false here.
        helper.login(Yodo1SampleGameSDK.activity, false, channel, extra);
    }

    @Override
    public void login(String objectName, String methodName) {
        // The short form uses channel 0 and the adapter's loginType as the extra.
        login(0, AccountAdapterYYB.loginType, objectName, methodName);
    }

    @Override
    public void changeAccount(int channel, final String extra, final String objectName, final String methodName) {
        target(objectName, methodName);
        final Activity activity = Yodo1SampleGameSDK.activity;
        // The new login starts only inside this callback, after logout has answered, whatever
        // result it carries.
        Yodo1AccountHelper.accountAdapter.logout(activity, new ChannelSDKCallback() {
            @Override
            public void onResult(int result, int code, String msg) {
                Yodo1AccountHelper.isLogin = false;
                // The results go to the target stored above and carry flag 3003 instead of 3001.
                helper.login(activity, false, extra, Yodo1AccountHelper.FLAG_SWITCH_ACCOUNT);
            }
        });
    }

    @Override
    public void changeAccount(String objectName, String methodName) {
        changeAccount(0, AccountAdapterYYB.loginType, objectName, methodName);
    }

    @Override
    public void logout(final String objectName, final String methodName) {
        Yodo1AccountHelper.accountAdapter.logout(Yodo1SampleGameSDK.activity, new ChannelSDKCallback() {
            @Override
            public void onResult(int result, int code, String msg) {
                Yodo1AccountHelper.isLogin = false;
                // The adapter's result becomes the resultCode, and no extra values are added.
                Yodo1SampleGameSDK.send(objectName, methodName, Yodo1AccountHelper.FLAG_LOGOUT, result, msg);
            }
        });
    }

    @Override
    public void sumbitUser(String userJson) {
        JSONObject json;
        // Input that is not a JSON object is logged and dropped, which leaves the previously
        // stored user in place.
        try {
            json = new JSONObject(userJson);
        } catch (Exception e) {
            YLog.e("Yodo1SampleAccount sumbitUser, not json: " + userJson);
            return;
        }
        User user = new User();
        // optString and optInt give "" and 0 for missing keys, so a partial JSON such as
        // {"playerId":"p1"} still yields a User with level 0.
        user.setPlayerId(json.optString("playerId"));
        user.setNickName(json.optString("nickName"));
        user.setLevel(json.optInt("level"));
        user.setGameServerId(json.optString("gameServerId"));
        user.setRoleCTime(json.optString("roleCTime"));
        // The user is kept in the helper's static field before it is handed to the adapter.
        Yodo1AccountHelper.user = user;
        Yodo1AccountHelper.accountAdapter.submitUser(Yodo1SampleGameSDK.activity, user);
    }

    @Override
    public boolean isLogin() {
        return Yodo1AccountHelper.isLogin;
    }

    /**
     * This logs the missing feature; the callers using it return without invoking any callback.
     */
    private static void none(String feature) {
        YLog.i("Yodo1SampleAccount: the YYB channel has no " + feature);
    }

    @Override
    public void leaderboardsOpen() {
        none("leaderboards");
    }

    @Override
    public void updateScore(String leaderboardId, long score) {
        // The score and leaderboard id only go to the log.
        none("leaderboards, score " + score + " for " + leaderboardId + " dropped");
    }

    @Override
    public void achievementsOpen() {
        none("achievements");
    }

    @Override
    public void achievementsUnlock(String achievementId) {
        none("achievements, " + achievementId + " not unlocked");
    }

    @Override
    public void achievementsUnlock(String achievementId, int steps) {
        none("achievements, " + achievementId + " not unlocked (" + steps + " steps)");
    }

    @Override
    public void getAchievementSteps(String params, String resultCode) {
        // Nothing is sent for resultCode, so the game gets no reply to this call.
        none("achievements");
    }

    @Override
    public void saveToCloud(String localUrl, String cloudUrl) {
        none("cloud saves");
    }

    @Override
    public void loadToCloud(String localUrl, String cloudUrl, String resultCode) {
        none("cloud saves");
    }

    @Override
    public void showRecordVideo() {
        none("video recording");
    }

    @Override
    public boolean isCaptureSupported() {
        // Always false; showRecordVideo above only logs.
        return false;
    }
}
