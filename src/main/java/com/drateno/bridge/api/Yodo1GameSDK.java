/*
 * Forwards initialization, debug, consent and callback settings to the cached SDK proxy from
 * Yodo1BridgeUtils.gamesdk(). setDebug also clears the cached log flag, so bridge logging picks up
 * the new debug state.
 */
package com.drateno.bridge.api;

import com.drateno.bridge.interfaces.IYodo1CallBack;

public class Yodo1GameSDK {

    public static void initSDK(String appKey, String channel) {
        Yodo1BridgeUtils.gamesdk().initSDK(appKey, channel);
    }

    public static void initSDK(String appKey) {
        Yodo1BridgeUtils.gamesdk().initSDK(appKey);
    }

    public static void initWithConfig(String unityMsgObj) {
        Yodo1BridgeUtils.gamesdk().initWithConfig(unityMsgObj);
    }

    public static void setDebug(boolean debug) {
        Yodo1BridgeUtils.gamesdk().setDebug(debug);
        // Dropping the cached "log" value makes the next Yodo1BridgeUtils.log call query
        // YLog.isOnDebug() again instead of keeping the old setting.
        Yodo1BridgeUtils.classes.remove("log");
    }

    public static void setUserConsent(boolean userConsent) {
        Yodo1BridgeUtils.gamesdk().setUserConsent(userConsent);
    }

    public static void setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
        Yodo1BridgeUtils.gamesdk().setTagForUnderAgeOfConsent(underAgeOfConsent);
    }

    public static void setDoNotSell(boolean userDoNotSell) {
        Yodo1BridgeUtils.gamesdk().setDoNotSell(userDoNotSell);
    }

    public static void setCallBack(IYodo1CallBack callback) {
        Yodo1BridgeUtils.log("setCallBack,:" + callback);
        Yodo1BridgeUtils.setCallback(callback);
    }

}
