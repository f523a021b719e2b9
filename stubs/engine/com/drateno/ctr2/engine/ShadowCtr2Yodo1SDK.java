/*
 * Stand-in for the game's native engine (test scope): Robolectric shadows for the natives the
 * Java layer calls. Each call is printed and recorded.
 */
package com.drateno.ctr2.engine;

import com.zaldelix.sdk.ui.Ctr2Yodo1SDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Ctr2Yodo1SDK.class)
public class ShadowCtr2Yodo1SDK {

    @Implementation
    public static void userLoginResult(int resultCode) {
        EngineCalls.record("userLoginResult(" + resultCode + ")");
    }

    @Implementation
    public static void userLogout() {
        EngineCalls.record("userLogout()");
    }

    @Implementation
    public static void paySuccess(String productId) {
        EngineCalls.record("paySuccess(" + productId + ")");
    }

    @Implementation
    public static void payFail(String productId) {
        EngineCalls.record("payFail(" + productId + ")");
    }

    @Implementation
    public static void payCancel(String productId) {
        EngineCalls.record("payCancel(" + productId + ")");
    }

    @Implementation
    public static void payLoss(String productIds) {
        EngineCalls.record("payLoss(" + productIds + ")");
    }

    @Implementation
    public static void onImpubicProtectPay(String extra) {
        EngineCalls.record("onImpubicProtectPay(" + extra + ")");
    }

    @Implementation
    public static void onImpubicProtectOverTime(String extra, boolean isTimeOver) {
        EngineCalls.record("onImpubicProtectOverTime(" + extra + ", " + isTimeOver + ")");
    }

    @Implementation
    public static void showVideoEvent(int resultCode) {
        EngineCalls.record("showVideoEvent(" + resultCode + ")");
    }

    @Implementation
    public static void showInterstitialAdEvent(int resultCode) {
        EngineCalls.record("showInterstitialAdEvent(" + resultCode + ")");
    }

    @Implementation
    public static void showBanner(int resultCode) {
        EngineCalls.record("showBanner(" + resultCode + ")");
    }
}
