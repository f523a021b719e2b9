/*
 * Implements the SDK interface by forwarding activity lifecycle calls to one static YYB basic
 * adapter. It also exposes the static activity and the send helper that the other modules use.
 * onCreate and onResume store the activity, so initSDK and the other modules' calls need one of
 * them to have run first; initSDK logs and returns otherwise. send is the common path by which
 * results reach the game: a JSON object with flag, resultCode and errorMsg goes to
 * Yodo1BridgeUtils.sendMessage.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.drateno.advert.open.Yodo1Advert;
import com.drateno.bridge.api.Yodo1BridgeUtils;
import com.drateno.bridge.interfaces.Yodo1SDKInterface;
import com.drateno.sdk.basic.BasicAdapterYYB;
import com.drateno.sdk.kit.YLog;

import org.json.JSONObject;

/**
 * The SDK module of this build: starts the YYB channel and passes the activity lifecycle to it.
 * The Activity last given to onCreate or onResume is kept for the other modules.
 */
public class Yodo1SampleGameSDK implements Yodo1SDKInterface {

    /**
     * This stays null until the first onCreate or onResume, and onDestroy leaves it set.
     */
    static Activity activity;

    static final BasicAdapterYYB basicAdapter = new BasicAdapterYYB();

    /**
     * Sends {flag, resultCode, errorMsg} plus the given name/value pairs to the game.
     */
    static void send(String objectName, String methodName, int flag, int resultCode, String errorMsg, Object... values) {
        JSONObject json = new JSONObject();
        try {
            json.put("flag", flag);
            json.put("resultCode", resultCode);
            // A null message becomes "", so the game always receives the errorMsg key.
            json.put("errorMsg", errorMsg == null ? "" : errorMsg);
            // The values are read as name/value pairs, and an odd trailing item is ignored: ("a",
            // 1, "b") adds only a=1. Each name must be a String, or the cast throws into the catch
            // below.
            for (int i = 0; i + 1 < values.length; i += 2) {
                json.put((String) values[i], values[i + 1]);
            }
        } catch (Exception e) {
            // On any failure here the fields added so far are still sent.
            YLog.e("Yodo1SampleGameSDK, message not built: " + e);
        }
        // The message goes out even when building it failed, so the game always gets an answer.
        Yodo1BridgeUtils.sendMessage(objectName, methodName, json.toString());
    }

    @Override
    public void initSDK(String appKey, String channel) {
        YLog.i("Yodo1SampleGameSDK initSDK, appKey = " + appKey + ", channel = " + channel);
        // The static is read once, so the check and the calls below all use the same activity.
        Activity current = activity;
        if (current == null) {
            YLog.e("Yodo1SampleGameSDK initSDK before onCreate: no activity");
            return;
        }
        Application application = current.getApplication();
        // The application-level hooks run first, with the stored activity's Application, in the
        // order attachBaseContext then onCreate, before the splash hook.
        basicAdapter.attachBaseContextApplication(application, application.getBaseContext());
        basicAdapter.onCreateApplication(application);
        basicAdapter.splashOnCreate(current);
    }

    @Override
    public void initSDK(String appKey) {
        // The channel is passed as an empty string.
        initSDK(appKey, "");
    }

    @Override
    public void initWithConfig(String config) {
        JSONObject json;
        try {
            json = new JSONObject(config);
        } catch (Exception e) {
            // A config that is not a JSON object is logged and ignored, and initSDK is not called.
            YLog.e("Yodo1SampleGameSDK initWithConfig, not json: " + config);
            return;
        }
        // A missing appKey or channel is passed as "".
        initSDK(json.optString("appKey"), json.optString("channel"));
    }

    @Override
    public void setDebug(boolean debug) {
        YLog.setDebug(debug);
    }

    @Override
    public void setUserConsent(boolean userConsent) {
        // The three consent flags go to the ad library only, not to the basic adapter.
        Yodo1Advert.setUserConsent(userConsent);
    }

    @Override
    public void setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
        Yodo1Advert.setTagForUnderAgeOfConsent(underAgeOfConsent);
    }

    @Override
    public void setDoNotSell(boolean userDoNotSell) {
        Yodo1Advert.setDoNotSell(userDoNotSell);
    }

    @Override
    public void onCreate(Activity activity) {
        // The activity is stored before the adapter call, so anything the adapter triggers already
        // sees the new activity.
        Yodo1SampleGameSDK.activity = activity;
        basicAdapter.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        basicAdapter.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        // Storing it again on resume makes the modules follow whichever activity came to the front
        // last.
        Yodo1SampleGameSDK.activity = activity;
        basicAdapter.onResume(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        basicAdapter.onRestart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        basicAdapter.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        basicAdapter.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        basicAdapter.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        basicAdapter.onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        basicAdapter.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        basicAdapter.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
