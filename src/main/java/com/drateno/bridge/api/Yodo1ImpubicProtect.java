/*
 * Forwards each call, with its arguments unchanged, to the cached Impubic-protect proxy from
 * Yodo1BridgeUtils.impublic(), which is built on first use.
 */
package com.drateno.bridge.api;

public class Yodo1ImpubicProtect {

    public static void indentifyUser(String appKey, String channel, String json) {
        Yodo1BridgeUtils.impublic().indentifyUser(appKey, channel, json);

    }

    /**
     * Here appKey is an int, unlike the String appKey in the other methods, and it is passed on as
     * an int.
     */
    public static void createImpubicProtectSystem(int appKey, String channel, String json) {
        Yodo1BridgeUtils.impublic().createImpubicProtectSystem(appKey, channel, json);
    }

    public static void startPlaytimeKeeper(String appKey, String channel) {
        Yodo1BridgeUtils.impublic().startPlaytimeKeeper(appKey, channel);
    }

    /**
     * The value is forwarded as a long with no range check, so zero and negative values reach the
     * implementation as given.
     */
    public static void setPlaytimeNotifyTime(long mills) {

        Yodo1BridgeUtils.impublic().setPlaytimeNotifyTime(mills);
    }

    public static void verifyPaymentAmount(double money, String appKey, String unityMsgObj) {

        Yodo1BridgeUtils.impublic().verifyPaymentAmount(money, appKey, unityMsgObj);
    }

    public static void queryPlayerRemainingTime(String appKey, String unityMsgObj) {

        Yodo1BridgeUtils.impublic().queryPlayerRemainingTime(appKey, unityMsgObj);
    }

    public static void queryPlayerRemainingCost(String appKey, String unityMsgObj) {
        Yodo1BridgeUtils.impublic().queryPlayerRemainingCost(appKey, unityMsgObj);
    }

    public static void queryImpubicProtectConfig(String appKey, String unityMsgObj) {
        Yodo1BridgeUtils.impublic().queryImpubicProtectConfig(appKey, unityMsgObj);
    }

}
