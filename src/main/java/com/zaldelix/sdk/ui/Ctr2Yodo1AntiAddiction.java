/*
 * Bridges the game to Yodo1AntiAddiction. init() registers one listener that records whether
 * initialisation succeeded and whether the player is a guest, forwards play-time limits to
 * Ctr2Yodo1Login and marks the player online again after a disconnection. Identity verification
 * needs that initialisation to have succeeded and reports to Ctr2Yodo1Login. Purchase checks and
 * receipts scale the amount by 100 in CNY, and purchase checks answer to Ctr2Yodo1Pay.
 */
package com.zaldelix.sdk.ui;

import com.drateno.anti.callback.Yodo1AntiAddictionListener;
import com.drateno.anti.callback.Yodo1CertificationCallback;
import com.drateno.anti.callback.Yodo1UserBehaviourCallback;
import com.drateno.anti.callback.Yodo1VerifyPurchaseCallback;
import com.drateno.anti.entity.Yodo1ProductReceipt;
import com.drateno.anti.helper.Yodo1AntiAddictionEvent;
import com.drateno.anti.open.Yodo1AntiAddiction;
import com.drateno.bridge.api.Yodo1BridgeUtils;
import com.zaldelix.zframework.billing.Yodo1SDKHelper;

/**
 * Drateno 反沉迷系统
 */
public class Ctr2Yodo1AntiAddiction {

    // 初始化状态：-1 未完成，0 失败，1 成功
    static int inited = -1;

    /**
     * Stays true until onInitFinish reads the real value; nothing else in this class updates it.
     */
    public static boolean isGuest = true;

    // 初始化监听
    static Yodo1AntiAddictionListener listener = new Yodo1AntiAddictionListener() {
        @Override
        public void onInitFinish(boolean success, String msg) {
            Yodo1BridgeUtils.log("Yodo1AntiAddictionListener onInitFinish : success " + success + ", message " + msg);
            inited = success ? 1 : 0;
            isGuest = Yodo1AntiAddiction.isGuestUser();
        }

        @Override
        public void onTimeLimitNotify(Yodo1AntiAddictionEvent event, String title, String content) {
            Yodo1BridgeUtils.log("Yodo1AntiAddictionListener onTimeLimitNotify : yodo1AntiAddictionEvent " + event + ", title " + title + ", content " + content);
            // An EndGame action goes to onPlaytimeOver; every other action goes to
            // onRemainTimeTips as a remaining-time notice.
            if (event.getAction() == Yodo1AntiAddictionEvent.EventAction.EndGame) {
                Ctr2Yodo1Login.onPlaytimeOver(title, content);
            } else {
                Ctr2Yodo1Login.onRemainTimeTips(title, content);
            }
        }

        @Override
        public void onPlayerDisconnection(String title, String content) {
            Yodo1BridgeUtils.log("Yodo1AntiAddictionListener onPlayerDisconnection : title " + title + ", content " + content);
            // Reports the player online again after the disconnection notice; the result is only
            // logged.
            Yodo1AntiAddiction.online(new Yodo1UserBehaviourCallback() {
                @Override
                public void onBehaviourResult(boolean success, String msg) {
                    Yodo1BridgeUtils.log("Yodo1AntiAddictionListener onPlayerDisconnection online : success " + success + ", content " + msg);
                }
            });
        }
    };

    /**
     * Must complete before verifyCertificationInfo is used, because that method refuses while
     * inited is below 1.
     */
    public static void init(String gamekey, String hashKey) {
        Yodo1AntiAddiction.init(Yodo1SDKHelper.mainActivity, gamekey, hashKey, listener);
    }

    public static void offline() {
        Yodo1AntiAddiction.offline(new Yodo1UserBehaviourCallback() {
            @Override
            public void onBehaviourResult(boolean success, String msg) {
                Yodo1BridgeUtils.log("Ctr2Yodo1AntiAddiction onPlayerDisconnection offline : success " + success + ", content " + msg);
            }
        });
    }

    public static void verifyCertificationInfo(String playerId) {
        Yodo1BridgeUtils.log("Ctr2Yodo1AntiAddiction verifyCertificationInfo : playerId " + playerId + ", inited : " + inited);

        // 未初始化成功时直接返回认证失败
        if (inited < 1) {
            // Covers both -1, still pending, and 0, failed; the player is reported as neither
            // verified nor a guest.
            Ctr2Yodo1Login.onIndentifyUser(false, false, "防沉迷系统初始化失败...");
            return;
        }

        Yodo1AntiAddiction.verifyCertificationInfo(Yodo1SDKHelper.mainActivity, playerId, new Yodo1CertificationCallback() {
            @Override
            public void onResult(Yodo1AntiAddictionEvent.EventAction action) {
                // Only ResumeGame counts as passed. The player is then put online, and it is the
                // online result, not the verification, that decides success; guest status is read
                // fresh instead of from isGuest.
                if (action == Yodo1AntiAddictionEvent.EventAction.ResumeGame) {
                    // 认证完成恢复游戏
                    Yodo1AntiAddiction.online(new Yodo1UserBehaviourCallback() {
                        @Override
                        public void onBehaviourResult(boolean success, String msg) {
                            Ctr2Yodo1Login.onIndentifyUser(success, Yodo1AntiAddiction.isGuestUser(), msg);
                        }
                    });
                } else {
                    Ctr2Yodo1Login.onIndentifyUser(false, false, "认证失败，退出游戏...");
                }
            }
        });
    }

    public static void verifyPurchase(double amount) {
        // The amount is multiplied by 100 before the check, so 6.0 becomes 600.0; the answer goes
        // to Ctr2Yodo1Pay.onVerifyPaymentAmount.
        Yodo1AntiAddiction.verifyPurchase(amount * 100, "CNY", new Yodo1VerifyPurchaseCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                Ctr2Yodo1Pay.onVerifyPaymentAmount(success, msg);
            }
        });
    }

    /**
     * Uses the same multiplication by 100 as verifyPurchase, so checked and reported amounts are
     * on one scale; no result is reported back.
     */
    public static void reportProductReceipt(String id, String name, String orderId, double amount) {
        Yodo1AntiAddiction.reportProductReceipt(new Yodo1ProductReceipt(
                id,
                name,
                orderId,
                amount * 100,
                "CNY"));
    }
}
