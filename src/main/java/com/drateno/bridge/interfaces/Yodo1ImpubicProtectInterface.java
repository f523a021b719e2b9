/*
 * Declares anti-addiction calls: identifying a user, creating the system, and starting a playtime
 * keeper with its notify time. It also declares checks of payment amount, remaining time, cost and
 * config, each naming a unityMsgObj.
 */
package com.drateno.bridge.interfaces;

/**
 * Anti-addiction (impubic protect) services.
 */
public interface Yodo1ImpubicProtectInterface {

    void indentifyUser(String appKey, String channel, String json);

    void createImpubicProtectSystem(int appKey, String channel, String json);

    void startPlaytimeKeeper(String appKey, String channel);

    void setPlaytimeNotifyTime(long mills);

    void verifyPaymentAmount(double money, String appKey, String unityMsgObj);

    void queryPlayerRemainingTime(String appKey, String unityMsgObj);

    void queryPlayerRemainingCost(String appKey, String unityMsgObj);

    void queryImpubicProtectConfig(String appKey, String unityMsgObj);
}
