/*
 * Bridges the game's native layer and the Yodo1 SDK. It declares the native methods that
 * Ctr2Yodo1Login and Ctr2Yodo1Pay call to report results, starts each helper, and forwards Android
 * activity lifecycle events. initSDK installs callBack before any helper sends a request, and
 * callBack turns every SDK reply into a Ctr2Yodo1Result and hands it to the helper whose
 * ObjectName matches. The lifecycle methods pass each event both to the game SDK instance from
 * Yodo1BridgeUtils.gamesdk() and to Yodo1BridgeUtils.
 */
package com.zaldelix.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.drateno.bridge.api.Yodo1BridgeUtils;
import com.drateno.bridge.api.Yodo1GameSDK;
import com.drateno.bridge.interfaces.IYodo1CallBack;

/**
 * SDK功能封装
 */
public class Ctr2Yodo1SDK {

    /**
     * Set to true by Ctr2Yodo1Login for certain login results. While it is true, Ctr2Yodo1Pay lets
     * a purchase go on to verification even without a positive price.
     */
    public static boolean whitePackage = false;

    //原生层回调
    public static native void userLoginResult(int resultCode);

    public static native void userLogout();

    public static native void paySuccess(String productId);

    public static native void payFail(String productId);

    public static native void payCancel(String productId);

    public static native void payLoss(String productIds);

    public static native void onImpubicProtectPay(String extra);

    public static native void onImpubicProtectOverTime(String extra, boolean isTimeOver);

    public static native void showVideoEvent(int resultCode);

    public static native void showInterstitialAdEvent(int resultCode);

    public static native void showBanner(int resultCode);

    //SDK生命周期

    /**
     * 初始化SDK
     */
    public static void initSDK(String appKey, String appSecret) {
        Yodo1BridgeUtils.log("Yodo1GameSDK initSDK");
        // The callback is installed first so that replies to the requests made below, such as the
        // product query in Ctr2Yodo1Pay.init, are routed.
        Yodo1BridgeUtils.setCallback(callBack);
        Yodo1GameSDK.initSDK(appKey, appSecret);
        Ctr2Yodo1AntiAddiction.init(appKey,appSecret);
        Ctr2Yodo1Ad.init(appKey);
        // Login and Pay start last, after the SDK and the anti-addiction module are initialised,
        // because both may send requests at once.
        Ctr2Yodo1Login.init();
        Ctr2Yodo1Pay.init();
    }

    /**
     * 创建事件
     */
    public static void onCreate(Activity activity, Bundle bundle) {
        // On create, the bridge is told before the game SDK; the other lifecycle methods call the
        // game SDK first.
        Yodo1BridgeUtils.onActivityCreated(activity, bundle);
        Yodo1BridgeUtils.gamesdk().onCreate(activity);
    }

    /**
     * 启动事件
     */
    public static void onStart(Activity activity) {
        Yodo1BridgeUtils.gamesdk().onStart(activity);
        Yodo1BridgeUtils.onActivityStarted(activity);
    }

    /**
     * SDK生命周期内事件
     */
    public static void onResume(Activity activity) {
        Yodo1BridgeUtils.gamesdk().onResume(activity);
        Yodo1BridgeUtils.onActivityResumed(activity);
    }

    /**
     * SDK生命周期内事件
     */
    public static void onRestart(Activity activity) {
        Yodo1BridgeUtils.gamesdk().onRestart(activity);
        Yodo1BridgeUtils.onActivityRestart(activity);
    }

    /**
     * SDK生命周期内事件
     */
    public static void onPause(Activity activity) {
        Yodo1BridgeUtils.gamesdk().onPause(activity);
        Yodo1BridgeUtils.onActivityPause(activity);
    }

    /**
     * 停止事件
     */
    public static void onStop(Activity activity) {
        Yodo1BridgeUtils.gamesdk().onStop(activity);
        Yodo1BridgeUtils.onActivityStopped(activity);
    }

    /**
     * 销毁事件
     */
    public static void onDestroy(Activity activity) {
        Yodo1BridgeUtils.gamesdk().onDestroy(activity);
        Yodo1BridgeUtils.onActivityDestroyed(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Yodo1BridgeUtils.gamesdk().onNewIntent(activity, intent);
        Yodo1BridgeUtils.onActivityNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Yodo1BridgeUtils.gamesdk().onActivityResult(activity, requestCode, resultCode, data);
        Yodo1BridgeUtils.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Yodo1BridgeUtils.gamesdk().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        Yodo1BridgeUtils.onActivityRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Only the bridge is told, and outPersistentState is not passed on.
     */
    public static void onSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {

        Yodo1BridgeUtils.onActivitySaveInstanceState(activity, outState);
    }

    /**
     * Only the bridge receives configuration changes; the game SDK instance is not called.
     */
    public static void onConfigurationChanged(final Activity activity, final Configuration newConfig) {
        Yodo1BridgeUtils.onActivityConfigurationChanged(activity, newConfig);
    }

    //SDK callback

    static IYodo1CallBack callBack = new IYodo1CallBack() {
        @Override
        public void callBackParameter(String objectName, String methodName, String params) {
            Yodo1BridgeUtils.log("Drateno callback : objectName : " + objectName + ", methodName : " + methodName + ", params :\n" + params);
            // params is parsed once here, and the same result object goes to the chosen helper.
            Ctr2Yodo1Result result = new Ctr2Yodo1Result(params);

            // Unknown object names are ignored, and so are method names that the chosen helper
            // does not handle.
            switch (objectName) {
                case Ctr2Yodo1Login.ObjectName: {
                    Ctr2Yodo1Login.yodo1Callback(methodName, result);
                }
                break;
                case Ctr2Yodo1Pay.ObjectName: {
                    Ctr2Yodo1Pay.yodo1Callback(methodName, result);
                }
                break;
                case Ctr2Yodo1Utils.ObjectName: {
                    Ctr2Yodo1Utils.yodo1Callback(methodName, result);
                }
                break;
            }
        }
    };
}
