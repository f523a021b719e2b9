/*
 * Supplies process-wide singletons for the bridge's analytics, Impubic-protect, notification,
 * payment, SDK, share, account and utility interfaces. It also delivers messages to Unity, writes
 * debug logs and fans Android lifecycle events out to listeners. Each accessor tries to load a
 * Unity-specific implementation by class name and falls back to a bundled sample class when that
 * lookup throws. It then instantiates the class reflectively and hides the object behind a dynamic
 * proxy whose invocation handler receives it, and caches that proxy. One static map holds those
 * cached proxies together with two Boolean flags: whether Unity messaging works and whether debug
 * logging is on. Lifecycle hooks are forwarded to each registered ILifeCycle listener, with a
 * guard so one listener's Exception does not stop the rest.
 */
package com.drateno.bridge.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.drateno.android.sdk.helper.Yodo1SampleAccount;
import com.drateno.android.sdk.helper.Yodo1SampleAnalytics;
import com.drateno.android.sdk.helper.Yodo1SampleGameSDK;
import com.drateno.android.sdk.helper.Yodo1SampleGameUtils;
import com.drateno.android.sdk.helper.Yodo1SampleImpublicProtect;
import com.drateno.android.sdk.helper.Yodo1SampleNotification;
import com.drateno.android.sdk.helper.Yodo1SamplePayment;
import com.drateno.android.sdk.helper.Yodo1SampleShare;
import com.drateno.bridge.interfaces.ILifeCycle;
import com.drateno.bridge.interfaces.IYodo1CallBack;
import com.drateno.bridge.interfaces.Yodo1AnalyticsInterface;
import com.drateno.bridge.interfaces.Yodo1ImpubicProtectInterface;
import com.drateno.bridge.interfaces.Yodo1NotificationInterface;
import com.drateno.bridge.interfaces.Yodo1PaymentInterface;
import com.drateno.bridge.interfaces.Yodo1SDKInterface;
import com.drateno.bridge.interfaces.Yodo1ShareInterface;
import com.drateno.bridge.interfaces.Yodo1UserAccountInterface;
import com.drateno.bridge.interfaces.Yodo1UtilsInterface;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class Yodo1BridgeUtils {
    /**
     * Shared cache keyed by short strings: the eight proxy keys ("ana", "imp", "noti", "pay",
     * "sdk", "sha", "acc", "util") plus the "isUnity" and "log" Boolean flags. Values are cast to
     * the expected type on read, so a key reused for a different type would throw
     * ClassCastException. It is package-private, and Yodo1GameSDK.setDebug removes "log" from it.
     */
    static final ConcurrentHashMap<String, Object> classes = new ConcurrentHashMap<String, Object>();
    /**
     * Listeners kept in registration order; duplicates are not rejected, so a listener added twice
     * is notified twice per event.
     */
    private static final ArrayList<ILifeCycle> lifeCycleCallBack = new ArrayList<ILifeCycle>();

    /**
     * On a cache miss, tries the class in the unity.local package and falls back to
     * Yodo1SampleAnalytics. It then creates an instance with the no-arg constructor and returns a
     * proxy routed through AnalyticsInvocationHandler. Later calls return the proxy stored under
     * "ana".
     */
    public static Yodo1AnalyticsInterface analytics() {
        Yodo1AnalyticsInterface instance = (Yodo1AnalyticsInterface) classes.get("ana");
        if (instance == null) {

            Class<?> clz;
            try {
                // A failed lookup is logged and not rethrown; the sample class takes its place.
                clz = Class.forName("com.drateno.android.sdk.unity.local.UnityYodo1AnalyticsLocal");
            } catch (Exception e) {
                log(e);
                clz = Yodo1SampleAnalytics.class;
            }

            // Stays null if the constructor throws or the cast fails, and that null is what the
            // handler is given.
            Yodo1AnalyticsInterface i = null;
            try {
                i = (Yodo1AnalyticsInterface) clz.newInstance();
            } catch (Exception e) {
                log(e);
            }

            // The proxy implements only Yodo1AnalyticsInterface, so every call on it goes to the
            // handler's invoke rather than straight to the instance. It is defined in the class
            // loader of whichever class was chosen above.
            instance = (Yodo1AnalyticsInterface) java.lang.reflect.Proxy.newProxyInstance(
                    clz.getClassLoader(),
                    new Class<?>[]{Yodo1AnalyticsInterface.class},
                    new UtilsInvocationHandler.AnalyticsInvocationHandler(i)
            );

            // The proxy is cached even when i is null, so a failed construction is not retried on
            // later calls.
            classes.put("ana", instance);
        }
        return instance;
    }

    /**
     * Same lookup as analytics(), cached under "imp". It tries UnityYodo1ImpubicProtect, which is
     * not in the local subpackage, and falls back to Yodo1SampleImpublicProtect.
     */
    public static Yodo1ImpubicProtectInterface impublic() {
        Yodo1ImpubicProtectInterface instance = (Yodo1ImpubicProtectInterface) classes.get("imp");
        if (instance == null) {

            Class<?> clz;
            try {
                clz = Class.forName("com.drateno.android.sdk.unity.UnityYodo1ImpubicProtect");
            } catch (Exception e) {
                log(e);
                clz = Yodo1SampleImpublicProtect.class;
            }

            Yodo1ImpubicProtectInterface i = null;
            try {
                i = (Yodo1ImpubicProtectInterface) clz.newInstance();
            } catch (Exception e) {
                log(e);
            }

            instance = (Yodo1ImpubicProtectInterface) java.lang.reflect.Proxy.newProxyInstance(
                    clz.getClassLoader(),
                    new Class<?>[]{Yodo1ImpubicProtectInterface.class},
                    new UtilsInvocationHandler.ImpubicProtectInvocationHandler(i)
            );

            classes.put("imp", instance);
        }
        return instance;
    }

    /**
     * Cached under "noti". Like analytics() and share(), it looks up the primary class in the
     * unity.local package, with Yodo1SampleNotification as the fallback.
     */
    public static Yodo1NotificationInterface notification() {
        Yodo1NotificationInterface instance = (Yodo1NotificationInterface) classes.get("noti");
        if (instance == null) {

            Class<?> clz;
            try {
                clz = Class.forName("com.drateno.android.sdk.unity.local.UnityYodo1Notification");
            } catch (Exception e) {
                log(e);
                clz = Yodo1SampleNotification.class;
            }

            Yodo1NotificationInterface i = null;
            try {
                i = (Yodo1NotificationInterface) clz.newInstance();
            } catch (Exception e) {
                log(e);
            }

            instance = (Yodo1NotificationInterface) java.lang.reflect.Proxy.newProxyInstance(
                    clz.getClassLoader(),
                    new Class<?>[]{Yodo1NotificationInterface.class},
                    new UtilsInvocationHandler.NotificationInvocationHandler(i)
            );

            classes.put("noti", instance);
        }
        return instance;
    }

    /**
     * Cached under "pay". Its handler is PurchaseInvocationHandler, and Yodo1SamplePayment is used
     * when UnityYodo1Payment cannot be loaded.
     */
    public static Yodo1PaymentInterface payment() {
        Yodo1PaymentInterface instance = (Yodo1PaymentInterface) classes.get("pay");
        if (instance == null) {

            Class<?> clz;
            try {
                clz = Class.forName("com.drateno.android.sdk.unity.UnityYodo1Payment");
            } catch (Exception e) {
                log(e);
                clz = Yodo1SamplePayment.class;
            }

            Yodo1PaymentInterface i = null;
            try {
                i = (Yodo1PaymentInterface) clz.newInstance();
            } catch (Exception e) {
                log(e);
            }

            instance = (Yodo1PaymentInterface) java.lang.reflect.Proxy.newProxyInstance(
                    clz.getClassLoader(),
                    new Class<?>[]{Yodo1PaymentInterface.class},
                    new UtilsInvocationHandler.PurchaseInvocationHandler(i)
            );

            classes.put("pay", instance);
        }
        return instance;
    }

    /**
     * Cached under "sdk", with Yodo1SampleGameSDK as the fallback; every Yodo1GameSDK method goes
     * through this proxy.
     */
    public static Yodo1SDKInterface gamesdk() {
        Yodo1SDKInterface instance = (Yodo1SDKInterface) classes.get("sdk");
        if (instance == null) {

            Class<?> clz;
            try {
                clz = Class.forName("com.drateno.android.sdk.unity.UnityYodo1SDK");
            } catch (Exception e) {
                log(e);
                clz = Yodo1SampleGameSDK.class;
            }

            Yodo1SDKInterface i = null;
            try {
                i = (Yodo1SDKInterface) clz.newInstance();
            } catch (Exception e) {
                log(e);
            }

            instance = (Yodo1SDKInterface) java.lang.reflect.Proxy.newProxyInstance(
                    clz.getClassLoader(),
                    new Class<?>[]{Yodo1SDKInterface.class},
                    new UtilsInvocationHandler.GameSdkInvocationHandler(i)
            );

            classes.put("sdk", instance);
        }
        return instance;
    }

    /**
     * Cached under "sha". The primary class is in the unity.local package, and Yodo1SampleShare is
     * the fallback.
     */
    public static Yodo1ShareInterface share() {
        Yodo1ShareInterface instance = (Yodo1ShareInterface) classes.get("sha");
        if (instance == null) {

            Class<?> clz;
            try {
                clz = Class.forName("com.drateno.android.sdk.unity.local.UnityYodo1Share");
            } catch (Exception e) {
                log(e);
                clz = Yodo1SampleShare.class;
            }

            Yodo1ShareInterface i = null;
            try {
                i = (Yodo1ShareInterface) clz.newInstance();
            } catch (Exception e) {
                log(e);
            }

            instance = (Yodo1ShareInterface) java.lang.reflect.Proxy.newProxyInstance(
                    clz.getClassLoader(),
                    new Class<?>[]{Yodo1ShareInterface.class},
                    new UtilsInvocationHandler.ShareInvocationHandler(i)
            );

            classes.put("sha", instance);
        }
        return instance;
    }

    /**
     * Cached under "acc", with UserAccountInvocationHandler wrapping either UnityYodo1UserAccount
     * or Yodo1SampleAccount.
     */
    public static Yodo1UserAccountInterface account() {
        Yodo1UserAccountInterface instance = (Yodo1UserAccountInterface) classes.get("acc");
        if (instance == null) {

            Class<?> clz;
            try {
                clz = Class.forName("com.drateno.android.sdk.unity.UnityYodo1UserAccount");
            } catch (Exception e) {
                log(e);
                clz = Yodo1SampleAccount.class;
            }

            Yodo1UserAccountInterface i = null;
            try {
                i = (Yodo1UserAccountInterface) clz.newInstance();
            } catch (Exception e) {
                log(e);
            }

            instance = (Yodo1UserAccountInterface) java.lang.reflect.Proxy.newProxyInstance(
                    clz.getClassLoader(),
                    new Class<?>[]{Yodo1UserAccountInterface.class},
                    new UtilsInvocationHandler.UserAccountInvocationHandler(i)
            );

            classes.put("acc", instance);
        }
        return instance;
    }

    /**
     * Cached under "util", with Yodo1SampleGameUtils as the fallback; every Yodo1GameUtils method
     * goes through this proxy.
     */
    public static Yodo1UtilsInterface gameutil() {
        Yodo1UtilsInterface instance = (Yodo1UtilsInterface) classes.get("util");
        if (instance == null) {

            Class<?> clz;
            try {
                clz = Class.forName("com.drateno.android.sdk.unity.UnityYodo1Utils");
            } catch (Exception e) {
                log(e);
                clz = Yodo1SampleGameUtils.class;
            }

            Yodo1UtilsInterface i = null;
            try {
                i = (Yodo1UtilsInterface) clz.newInstance();
            } catch (Exception e) {
                log(e);
            }

            instance = (Yodo1UtilsInterface) java.lang.reflect.Proxy.newProxyInstance(
                    clz.getClassLoader(),
                    new Class<?>[]{Yodo1UtilsInterface.class},
                    new UtilsInvocationHandler.GameUtilsInvocationHandler(i)
            );

            classes.put("util", instance);
        }
        return instance;
    }

    /**
     * Receives every message passed to sendMessage, in addition to Unity; null means no callback
     * is set.
     */
    private static IYodo1CallBack messageCallback = null;

    /**
     * Delivers a message to Unity first, then to the registered callback. The "isUnity" flag
     * starts absent, so the first call with non-empty names attempts UnitySendMessage. Success
     * stores true, and any Throwable stores false. Example: if the first send throws, the flag
     * becomes false and later calls skip Unity and go straight to the callback.
     */
    public static void sendMessage(String objectName, String methodName, String parameter) {
        Boolean isUnity = (Boolean) classes.get("isUnity");
        log("Yodo1Bridge sendMessage: method:"
                + methodName
                + " obj:"
                + objectName
                + "  param:"
                + parameter
                + "  isUnity:"
                + isUnity);
        if (isUnity == null || isUnity) {
            try {
                // Null or empty object or method names skip the Unity send and leave the flag
                // unchanged; the callback below still runs.
                if ((!TextUtils.isEmpty(objectName)) && (!TextUtils.isEmpty(methodName))) {
                    UnityPlayer.UnitySendMessage(objectName, methodName, parameter);
                    classes.put("isUnity", true);
                } else {
                    log("\n\n\n\n\n");
                }

            } catch (Throwable e) {
                classes.put("isUnity", false);
                log(e);
            }
        }

        // Read once into a local, so a setCallback(null) on another thread between the check and
        // the call cannot cause a NullPointerException. The callback runs whether or not Unity
        // accepted the message, and its exceptions are not caught here.
        IYodo1CallBack callback = messageCallback;
        if (callback != null) {
            callback.callBackParameter(objectName, methodName, parameter);
        }
    }


    /**
     * Replaces any earlier callback, since only one is held; passing null stops forwarding.
     */
    public static void setCallback(IYodo1CallBack callback) {
        messageCallback = callback;
    }

    /**
     * Logs at error level under the "drateno-games-sdk" tag, but only when debug mode is on. The
     * mode comes from YLog.isOnDebug() once and is cached under "log"; if that call throws,
     * logging defaults to on. Removing "log" from the map, as setDebug does, makes the next call
     * read the mode again.
     */
    public static void log(String log) {
        Boolean isOnDebugMode = (Boolean) classes.get("log");
        if (isOnDebugMode == null) {
            try {
                isOnDebugMode = com.drateno.sdk.kit.YLog.isOnDebug();
            } catch (Throwable e) {
                isOnDebugMode = true;
            }
            classes.put("log", isOnDebugMode);
        }
        if (isOnDebugMode) {
            Log.e("drateno-games-sdk", log);
        }
    }

    /**
     * Uses the same cached debug check as log(String) and logs the throwable with its stack trace.
     */
    public static void log(Throwable e) {
        Boolean isOnDebugMode = (Boolean) classes.get("log");
        if (isOnDebugMode == null) {
            try {
                isOnDebugMode = com.drateno.sdk.kit.YLog.isOnDebug();
            } catch (Throwable e1) {
                isOnDebugMode = true;
            }
            classes.put("log", isOnDebugMode);
        }
        if (isOnDebugMode) {
            Log.e("drateno-games-sdk", "exception", e);
        }
    }


    /**
     * No null or duplicate check. A null entry would make each dispatch throw a
     * NullPointerException for it, which is logged before the loop moves on.
     */
    public static void registerLifeCycle(ILifeCycle lifeCycle) {
        lifeCycleCallBack.add(lifeCycle);
    }

    /**
     * Removes one matching occurrence found by equals; a listener registered twice stays
     * registered once.
     */
    public static void unregisterLifeCycle(ILifeCycle lifeCycle) {
        lifeCycleCallBack.remove(lifeCycle);
    }


    /**
     * Each dispatcher below calls the matching ILifeCycle method on every listener in registration
     * order. An Exception from one listener is logged and the loop continues, while an Error is
     * not caught and ends the dispatch.
     */
    public static void onActivityCreated(Activity activity, Bundle bundle) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onActivityCreated(activity, bundle);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    public static void onActivityStarted(Activity activity) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onActivityStarted(activity);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    public static void onActivityResumed(Activity activity) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onActivityResumed(activity);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    public static void onActivityRestart(Activity activity) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onActivityRestart(activity);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    /**
     * Named onActivityPause here, but it calls the listeners' onActivityPaused.
     */
    public static void onActivityPause(Activity activity) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onActivityPaused(activity);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    public static void onActivityStopped(Activity activity) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onActivityStopped(activity);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    /**
     * The request code, result code and Intent, which may be null, are passed on unchanged.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onActivityResult(activity, requestCode, resultCode, data);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    public static void onActivityDestroyed(Activity activity) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onActivityDestroyed(activity);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    /**
     * Nothing replays earlier events, so a listener registered after this hook has run never
     * receives it.
     */
    public static void onApplicationAttachBaseContext(Application application) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onApplicationAttachBaseContext(application);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    public static void onApplicationOnCreate(Application application) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onApplicationOnCreate(application);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    public static void onApplicationOnLowMemory(Application application) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onApplicationOnLowMemory(application);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    /**
     * Calls the listeners' onNewIntent.
     */
    public static void onActivityNewIntent(Activity activity, Intent intent) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onNewIntent(activity, intent);
            } catch (Exception e) {
                log(e);
            }
        }

    }

    public static void onActivityConfigurationChanged(Activity activity, Configuration newConfig) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onActivityConfigurationChanged(activity, newConfig);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    public static void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onActivitySaveInstanceState(activity, outState);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    /**
     * The permission and result arrays are passed by reference, so a listener that writes into
     * them changes what later listeners see.
     */
    public static void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onActivityRequestPermissionsResult(activity, requestCode, permissions, grantResults);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    public static void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onApplicationConfigurationChanged(application, newConfig);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    public static void onApplicationOnTerminate(Application application) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onApplicationOnTerminate(application);
            } catch (Exception e) {
                log(e);
            }
        }
    }

    /**
     * The trim level is passed through unchanged; no filtering by level happens here.
     */
    public static void onApplicationOnTrimMemory(Application application, int level) {
        for (ILifeCycle lifeCycle : lifeCycleCallBack) {
            try {
                lifeCycle.onApplicationOnTrimMemory(application, level);
            } catch (Exception e) {
                log(e);
            }
        }
    }


}
