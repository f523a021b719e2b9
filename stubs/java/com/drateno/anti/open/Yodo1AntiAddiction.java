/*
 * Stand-in for the publisher's anti-addiction service, which is not in this build: a player is
 * a guest until certified, and guests may not pay.
 */
package com.drateno.anti.open;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.drateno.anti.callback.Yodo1AntiAddictionListener;
import com.drateno.anti.callback.Yodo1CertificationCallback;
import com.drateno.anti.callback.Yodo1UserBehaviourCallback;
import com.drateno.anti.callback.Yodo1VerifyPurchaseCallback;
import com.drateno.anti.entity.Yodo1ProductReceipt;
import com.drateno.anti.helper.Yodo1AntiAddictionEvent;
import com.drateno.anti.manager.AppSettingManager;

public class Yodo1AntiAddiction {

    private static final String TAG = "AntiAddiction-standin";

    private static boolean inited;
    private static String certifiedPlayer;
    private static boolean online;

    public static void init(Activity activity, String gameKey, String hashKey, Yodo1AntiAddictionListener listener) {
        AppSettingManager.getInstance().initSetting(activity, gameKey, null);
        inited = AppSettingManager.getInstance().validation();
        certifiedPlayer = null;
        listener.onInitFinish(inited, inited ? "init success" : "app key, channel or publish code missing");
    }

    public static boolean isGuestUser() {
        return certifiedPlayer == null;
    }

    public static void verifyCertificationInfo(Activity activity, String playerId, Yodo1CertificationCallback callback) {
        // Any non-empty player id counts as certified at once, with no identity check. The real
        // service verifies the player's identity before letting play resume.
        if (inited && !TextUtils.isEmpty(playerId)) {
            certifiedPlayer = playerId;
            callback.onResult(Yodo1AntiAddictionEvent.EventAction.ResumeGame);
        } else {
            callback.onResult(Yodo1AntiAddictionEvent.EventAction.EndGame);
        }
    }

    public static void online(Yodo1UserBehaviourCallback callback) {
        online = inited;
        callback.onBehaviourResult(online, online ? "online" : "not initialized");
    }

    public static void offline(Yodo1UserBehaviourCallback callback) {
        online = false;
        callback.onBehaviourResult(true, "offline");
    }

    /**
     * amount is in fen.
     */
    public static void verifyPurchase(double amount, String currency, Yodo1VerifyPurchaseCallback callback) {
        // Only guest status is checked here, and amount and currency are ignored. The real service
        // also limits a minor's spending by amount.
        if (isGuestUser()) {
            callback.onResult(false, "游客无法充值，请先完成实名认证");
        } else {
            callback.onResult(true, "");
        }
    }

    public static void reportProductReceipt(Yodo1ProductReceipt receipt) {
        Log.i(TAG, "reportProductReceipt " + receipt);
    }
}
