/*
 * Declares SDK start by app key and channel, by app key alone, or by a config string, plus a debug
 * switch and three consent flags. It also has one call per Activity lifecycle step, each given the
 * Activity and that step's own arguments, such as the result Intent or permission grants.
 */
package com.drateno.bridge.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * SDK start, debug and consent settings, and the activity lifecycle.
 */
public interface Yodo1SDKInterface {

    void initSDK(String appKey, String channel);

    void initSDK(String appKey);

    void initWithConfig(String config);

    void setDebug(boolean debug);

    void setUserConsent(boolean userConsent);

    void setTagForUnderAgeOfConsent(boolean underAgeOfConsent);

    void setDoNotSell(boolean userDoNotSell);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
