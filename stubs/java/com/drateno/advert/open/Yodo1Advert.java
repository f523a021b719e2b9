/*
 * Stand-in for the publisher's ad service, which is not in this build: ads are "shown" at once
 * and answer their callbacks in order.
 */
package com.drateno.advert.open;

import android.app.Activity;
import android.util.Log;

import com.drateno.advert.callback.BannerCallback;
import com.drateno.advert.callback.InterstitialCallback;
import com.drateno.advert.callback.VideoCallback;
import com.drateno.advert.entity.AdErrorCode;

public class Yodo1Advert {

    private static final String TAG = "Advert-standin";

    private static boolean initialized;
    private static BannerCallback shownBanner;
    private static boolean userConsent;
    private static boolean underAgeOfConsent;
    private static boolean doNotSell;

    public static void initSDK(Activity activity, String appKey) {
        Log.i(TAG, "initSDK " + appKey);
        initialized = true;
    }

    public static boolean interstitialIsReady(Activity activity) {
        return initialized;
    }

    public static boolean videoIsReady(Activity activity) {
        return initialized;
    }

    public static void showInterstitial(Activity activity, InterstitialCallback callback) {
        if (!initialized) {
            callback.onInterstitialShowFailed(AdErrorCode.NOT_INITIALIZED);
            return;
        }
        callback.onInterstitialShowSucceeded();
        callback.onInterstitialClosed();
    }

    public static void showVideo(Activity activity, VideoCallback callback) {
        if (!initialized) {
            callback.onVideoShowFailed(AdErrorCode.NOT_INITIALIZED);
            return;
        }
        callback.onVideoShow();
        callback.onVideoClosed(true);
    }

    public static void showBanner(Activity activity, BannerCallback callback) {
        if (!initialized) {
            callback.onBannerShowFailed(AdErrorCode.NOT_INITIALIZED);
            return;
        }
        shownBanner = callback;
        callback.onBannerShow();
    }

    public static void hideBanner(Activity activity) {
        BannerCallback banner = shownBanner;
        shownBanner = null;
        if (banner != null) {
            banner.onBannerClosed();
        }
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static void setTagForUnderAgeOfConsent(boolean underAge) {
        underAgeOfConsent = underAge;
    }

    public static void setDoNotSell(boolean notSell) {
        doNotSell = notSell;
    }
}
