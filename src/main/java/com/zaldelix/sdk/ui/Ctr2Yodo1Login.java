/*
 * Drives account login for the game and reports the outcome to native code through Ctr2Yodo1SDK.
 * Requests go to Yodo1UserCenter under ObjectName and MethodAccount, and the bridge callback in
 * Ctr2Yodo1SDK routes the replies back into yodo1Callback, which dispatches login, logout, account
 * switch and register events. A successful login stores playerId and starts identity verification
 * with Ctr2Yodo1AntiAddiction. isLogin becomes true only in a successful onIndentifyUser. The
 * static flags useListener and isLogin are shared across these calls and decide whether a result
 * is ignored, reported, or treated as a logout.
 */
package com.zaldelix.sdk.ui;

import com.drateno.bridge.api.Yodo1BridgeUtils;
import com.drateno.bridge.api.Yodo1GameSDK;
import com.drateno.bridge.api.Yodo1GameUtils;
import com.drateno.bridge.api.Yodo1UserCenter;
import com.zaldelix.zframework.billing.Yodo1SDKHelper;

import org.json.JSONObject;

/**
 * 登录模块
 */
public class Ctr2Yodo1Login {
    public final static String ObjectName = "Yodo1Login";
    public final static String MethodAccount = "MethodAccount";
    public final static String MethodImpubic = "MethodImpubic";

    public final static int LoginType_Channel = 0;
    public final static int LoginType_Device = 1;
    public final static int LoginType_Google = 2;
    public final static int LoginType_Drateno = 3;
    public final static int LoginType_Wechat = 4;
    public final static int LoginType_Sina = 5;
    public final static int LoginType_QQ = 6;

    /**
     * Set from the login data in onLogin and empty until the first successful login;
     * onPlaytimeOver skips its warning while it is empty or holds the fallback value "Drateno".
     */
    public static String playerId = "";

    public static boolean isChild = false;

    /**
     * Passed as the login type to both Yodo1UserCenter.login calls.
     */
    static int loginType = LoginType_Channel;

    /**
     * Result code that login() reports when there is no network; the alert is shown only while it
     * is 0.
     */
    static int resultNoNetwork = 0;

    static boolean useLogin = true;

    /**
     * While false, onLogin drops every result. init clears it for the "4399" channel, and login()
     * sets it back to true.
     */
    static boolean useListener = true;

    /**
     * True only after identity verification succeeds. It lets onLogin tell a failed result on a
     * live session, which is treated as a logout, from a failed first login.
     */
    public static boolean isLogin = false;

    /**
     * On the "4399" publish channel, starts a login at startup with an empty code. useListener is
     * cleared first, so onLogin ignores the result of this login.
     */
    public static void init(){
        if(Yodo1GameUtils.getPublishChannelCode().equals("4399")){
            Yodo1BridgeUtils.log("4399 Login");
            useListener = false;
            Yodo1UserCenter.login(loginType,"",ObjectName,MethodAccount);
        }
    }

    public static void login(final String code) {
        Yodo1BridgeUtils.log("Ctr2Yodo1Login login : code " + code);
        useListener = true;
        // With useLogin false the user center is skipped: native code gets success (1) at once,
        // and missing orders are queried as they are after a verified login.
        if (!useLogin) {
            Ctr2Yodo1SDK.userLoginResult(1);
            Ctr2Yodo1Pay.queryMissorder();
            return;
        }

        if (!Ctr2Yodo1Utils.netWorkCheck()) {
            if(Yodo1GameUtils.getPublishChannelCode().equals("4399")){
                resultNoNetwork = 0;
            }
            if (resultNoNetwork == 0) {
                Ctr2Yodo1Utils.showAlert("警告", "当前没有网络，请稍后再试", "好的", "", "", null);
            }
            Ctr2Yodo1SDK.userLoginResult(resultNoNetwork);
            return;
        }

        // The user center call runs on the main activity's UI thread, and a null code is sent as
        // an empty string.
        Yodo1SDKHelper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String loginCode = code;
                if (loginCode == null) {
                    loginCode = "";
                }
                Yodo1UserCenter.login(loginType, loginCode, ObjectName, MethodAccount);
            }
        });
    }

    public static void Logout(){
        Yodo1BridgeUtils.log("Ctr2Yodo1Login Logout");
        Yodo1SDKHelper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1UserCenter.logout(ObjectName,MethodAccount);
            }
        });
    }

    public static void changeAccount(){
        Yodo1SDKHelper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1UserCenter.changeAccount(ObjectName,MethodAccount);
            }
        });
    }

    public static void startIndentifyUser() {
        Ctr2Yodo1AntiAddiction.verifyCertificationInfo(playerId);
    }

    public static void onLogin(int resultCode, JSONObject data) {
        Yodo1BridgeUtils.log("Ctr2Yodo1Login onLogin : resultCode " + resultCode);
        Yodo1BridgeUtils.log("isLogin " + isLogin);
        // Results that arrive while useListener is false, such as the startup login on the "4399"
        // channel, are dropped without any report.
        if (!useListener) {
            return;
        }

        if (resultCode == 1) {
            Yodo1BridgeUtils.log("登录成功");
            if (data != null) {
                try {
                    // A missing playerId is filled with the device id before the data is
                    // submitted, so sumbitUser and playerId see the same value; a JSON error at
                    // this step is ignored.
                    if (!data.has("playerId")) {
                        data.put("playerId", Yodo1GameUtils.getDeviceId());
                    }
                } catch (Exception e) {
                }

                Yodo1UserCenter.sumbitUser(data.toString());

                playerId = data.optString("playerId");

                // This player id marks the session as whitePackage, which lets Ctr2Yodo1Pay start
                // a purchase without a priced product.
                if (playerId.equals("000000000")) {
                    Ctr2Yodo1SDK.whitePackage = true;
                }
            } else {
                Yodo1BridgeUtils.log("白包用户");
                playerId = "Drateno";
                Ctr2Yodo1SDK.whitePackage = true;
            }

            // Native code is not told of success at this point; that happens in onIndentifyUser
            // after verification.
            startIndentifyUser();
        } else {
            // A failed result while logged in is handled as a logout. Before the first verified
            // login, the raw code is passed to native code.
            if (isLogin) {
                Ctr2Yodo1SDK.userLogout();
                isLogin = false;
            } else {
                Ctr2Yodo1SDK.userLoginResult(resultCode);
            }
        }
    }

    public static void onLogout(int resultCode) {
        Yodo1BridgeUtils.log("Ctr2Yodo1Login onLogout : resultCode " + resultCode);
        Ctr2Yodo1SDK.userLogout();
        Ctr2Yodo1AntiAddiction.offline();
        isLogin = false;
    }

    public static void onRegist(int resultCode) {
        Yodo1BridgeUtils.log("Ctr2Yodo1Login onRegist : resultCode " + resultCode);
    }

    public static void onSwitchAccount(int resultCode, JSONObject data) {
        Yodo1BridgeUtils.log("Ctr2Yodo1Login onSwitchAccount : resultCode " + resultCode + ", errorCode " + (data == null ? "{}" : data.toString()));
    }

    public static void onIndentifyUser(boolean success, boolean isGuest, String content) {
        Yodo1BridgeUtils.log("Ctr2Yodo1Login onIndentifyUser ： success " + success + ", isGuest " + isGuest + ", content " + content);
        if (success) {
            Yodo1GameSDK.setTagForUnderAgeOfConsent(true);
            Ctr2Yodo1Ad.setTagForUnderAgeOfConsent(true);
            // The isLogin guard makes the success report and the missing-order query happen once
            // per session, even if verification succeeds again.
            if (!isLogin) {
                isLogin = true;
                Ctr2Yodo1SDK.userLoginResult(1);
                Ctr2Yodo1Pay.queryMissorder();
            }
        } else {
            Yodo1BridgeUtils.log("认证失败");
            // The failure alert uses quitGame, so pressing the button with index 1 closes the
            // activity.
            Ctr2Yodo1Utils.showAlert("警告", content, "好的", "", "", quitGame);
        }
    }

    public static void onPlaytimeOver(String title, String message) {
        Yodo1BridgeUtils.log("Ctr2Yodo1Login onPlaytimeOver title : " + title + ", " + message);
        // Skipped when there is no player id or when it holds the "Drateno" fallback set in
        // onLogin. onRemainTimeTips has no such check and passes false instead of true.
        if (playerId == null || "".equals(playerId) || "Drateno".equals(playerId)) {
            Yodo1BridgeUtils.log("白包忽略时限警告");
            return;
        }
        Ctr2Yodo1SDK.onImpubicProtectOverTime(Ctr2Yodo1Utils.wrapString(message), true);
    }

    public static void onRemainTimeTips(String title, String message) {
        Yodo1BridgeUtils.log("Ctr2Yodo1Login onRemainTimeTips title : " + title + ", " + message);
        Ctr2Yodo1SDK.onImpubicProtectOverTime(Ctr2Yodo1Utils.wrapString(message), false);
    }

    /**
     * Only MethodAccount is handled. Flags 3001 to 3004 map to login, logout, account switch and
     * register, and any other flag or method name is ignored.
     */
    public static void yodo1Callback(String methodName, Ctr2Yodo1Result result) {
        switch (methodName) {
            case MethodAccount: {
                switch (result.flag) {
                    case 3001:
                        onLogin(result.resultCode, result.objData);
                        break;
                    case 3002:
                        onLogout(result.resultCode);
                        break;
                    case 3003:
                        onSwitchAccount(result.resultCode, result.objData);
                        break;
                    case 3004:
                        onRegist(result.resultCode);
                        break;
                }
            }
            break;
        }
    }

    /**
     * Alert handler for failed verification. It moves to the UI thread and finishes the main
     * activity only when index is 1; any other button only logs.
     */
    private static Ctr2Yodo1Utils.AlertCallback quitGame = new Ctr2Yodo1Utils.AlertCallback() {
        @Override
        public void onResult(final int index) {
            Yodo1SDKHelper.mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Yodo1BridgeUtils.log("AlertCallback onResult : index " + index);
                    if (index == 1) {
                        Yodo1SDKHelper.mainActivity.finish();
                    }
                }
            });
        }
    };
}
