/*
 * Stand-in for the Tencent YSDK (YYB sign-in, billing, share and anti-addiction service), which
 * cannot be had in this build.
 */
package com.tencent.ysdk.api;

import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.AntiAddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Sign-in answers the registered UserListener at once; billing answers the PayListener at once,
 * with flag 3100 (login expired) while no one is signed in, else unpaid unless a test's own call
 * to setTestPaid(true) said otherwise.
 */
public class YSDKApi {

    private static final String TAG = "YSDK-standin";

    /** The flag the next login answers with; a test may set it (0 is success). */
    public static int loginFlag = 0;

    private static boolean testPaid = false;
    private static final Set<String> paidOrders = new HashSet<>();
    private static final Map<ePlatform, String[]> sessions = new HashMap<>();
    private static ePlatform loggedIn;

    private static UserListener userListener;
    private static BuglyListener buglyListener;
    private static IScreenImageCapturer screenCapturer;
    private static AntiAddictListener antiAddictListener;
    private static boolean antiAddictLogEnable;
    private static boolean antiAddictGameRunning;
    private static boolean sensitivePermission;

    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static boolean isPaid(String ysdkExt) {
        return paidOrders.contains(ysdkExt);
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        buglyListener = listener;
    }

    public static void setScreenCapturer(IScreenImageCapturer capturer) {
        screenCapturer = capturer;
    }

    public static IScreenImageCapturer getScreenCapturer() {
        return screenCapturer;
    }

    public static void setSensitivePermissionSwitchStatus(boolean on) {
        sensitivePermission = on;
    }

    /**
     * Answers the UserListener synchronously, inside this call, with ids generated here and reused
     * for each platform. The real SDK hands sign-in to the QQ or WeChat app and reports the result
     * later.
     */
    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = loginFlag;
        ret.platform = platform.val();
        if (ret.flag == 0) {
            String[] session = sessions.get(platform);
            if (session == null) {
                session = new String[]{UUID.randomUUID().toString().replace("-", ""),
                        UUID.randomUUID().toString(), UUID.randomUUID().toString()};
                sessions.put(platform, session);
            }
            loggedIn = platform;
            ret.open_id = session[0];
            ret.accessToken = session[1];
            ret.payToken = session[2];
            ret.pf = "desktop_m_" + platform.name().toLowerCase();
            ret.pf_key = session[0].substring(0, 8);
        }
        Log.i(TAG, "login " + platform + " -> " + ret);
        if (userListener != null) {
            userListener.OnLoginNotify(ret);
        }
    }

    public static void logout() {
        Log.i(TAG, "logout " + loggedIn);
        loggedIn = null;
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData, String ysdkExt,
                                PayListener listener) {
        Log.i(TAG, "recharge zone " + zoneId + " amount " + saveValue + " ext " + ysdkExt);
        answerPay(ysdkExt, listener);
    }

    public static void buyGoods(boolean isCanChange, String zoneId, PayItem item, String appKey, byte[] appResData,
                                String midasExt, String ysdkExt, PayListener listener) {
        Log.i(TAG, "buyGoods zone " + zoneId + " item " + item.id + " price " + item.price + " x" + item.num
                + " ext " + ysdkExt);
        answerPay(ysdkExt, listener);
    }

    /**
     * Settles the payment inside the call without showing any billing screen. With testPaid unset,
     * every signed-in purchase reports as cancelled. The real SDK opens its payment UI and reports
     * when the player finishes there.
     */
    private static void answerPay(String ysdkExt, PayListener listener) {
        PayRet ret = new PayRet();
        ret.ysdkExtInfo = ysdkExt;
        if (loggedIn == null) {
            ret.ret = 1;
            ret.flag = 3100;
        } else if (testPaid) {
            ret.payState = 0;
            paidOrders.add(ysdkExt);
        } else {
            ret.payState = 1;
        }
        if (listener != null) {
            listener.OnPayNotify(ret);
        }
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setAntiAddictLogEnable(boolean enable) {
        antiAddictLogEnable = enable;
    }

    /**
     * Only a flag is kept here, and the AntiAddictListener is never called. The real SDK notifies
     * that listener when time or login limits are reached.
     */
    public static void setAntiAddictGameStart() {
        antiAddictGameRunning = true;
    }

    public static void setAntiAddictGameEnd() {
        antiAddictGameRunning = false;
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long timestamp) {
        Log.i(TAG, "reportAntiAddictExecute " + ret + " at " + timestamp);
    }

    public static void reportGameRoleInfo(String zoneId, String zoneName, String roleId, String roleName,
                                          long roleCTime, int level, long lastUpdateTime, HashMap<String, String> ext) {
        Log.i(TAG, "reportGameRoleInfo zone " + zoneId + "/" + zoneName + " role " + roleId + " " + roleName
                + " created " + roleCTime + " level " + level);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void setMainActivity(String className) {
        Log.i(TAG, "setMainActivity " + className);
    }
}
