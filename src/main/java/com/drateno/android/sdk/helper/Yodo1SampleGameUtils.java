/*
 * Implements the utilities interface using the activity stored by Yodo1SampleGameSDK, the basic
 * config and Android services. Getters backed by the config read their keys through config, and
 * the native runtime map is a static store that later lookups in the same process can read. Dialog
 * and activation-code results reach the game through Yodo1SampleGameSDK.send, and exit goes to the
 * bridge directly. The activation code is checked with a POST to the address from Yodo1OPSBuilder.
 * Features the channel lacks log a line or return false.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drateno.android.ops.net.HttpListener;
import com.drateno.android.ops.net.Yodo1HttpManage;
import com.drateno.android.ops.net.Yodo1OPSBuilder;
import com.drateno.bridge.api.Yodo1BridgeUtils;
import com.drateno.bridge.interfaces.Yodo1UtilsInterface;
import com.drateno.nohttp.NoHttp;
import com.drateno.nohttp.RequestMethod;
import com.drateno.nohttp.rest.Request;
import com.drateno.nohttp.rest.Response;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;
import com.drateno.sdk.kit.device.YDeviceUtils;
import com.drateno.sdk.kit.sdk.YSdkUtils;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The utilities module of this build: device, config and locale values, dialogs, links, exit and
 * activation codes. The YYB channel has no more-games, community, BBS or user agreement pages.
 */
public class Yodo1SampleGameUtils implements Yodo1UtilsInterface {

    /**
     * The game receives this flag on every activation-code answer, success or failure.
     */
    static final int FLAG_ACTIVATION_CODE = 7001;

    /**
     * getVersion returns this fixed string.
     */
    private static final String SDK_VERSION = "3.0.22";

    /**
     * Because the map is static and concurrent, values saved from any thread are visible to later
     * getNativeRuntime calls for the life of the process; it holds no null values.
     */
    private static final Map<String, String> nativeRuntime = new ConcurrentHashMap<>();

    /**
     * The callers below return whatever the config gives for the key, with no default of their
     * own.
     */
    private static String config(String key) {
        return Yodo1PropertiesUtils.getInstance().getBasicConfigValue(key);
    }

    private static void none(String feature) {
        YLog.i("Yodo1SampleGameUtils: the YYB channel has no " + feature);
    }

    @Override
    public String getSdkcode() {
        return config("sdk_code");
    }

    @Override
    public String getPublishChannelCode() {
        // This and getDeviceId read through the stored activity, so they rely on onCreate or
        // onResume having run.
        return YSdkUtils.getPublishCode(Yodo1SampleGameSDK.activity);
    }

    @Override
    public String getDeviceId() {
        return YDeviceUtils.getDeviceId(Yodo1SampleGameSDK.activity);
    }

    @Override
    public String getCountryCode() {
        // The country comes from the device's default locale, not from the SIM or network, and is
        // empty for a locale without a region.
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getSIM() {
        Activity activity = Yodo1SampleGameSDK.activity;
        // With no stored activity or no telephony service the result is ""; otherwise it is the
        // SIM operator's MCC and MNC digits.
        TelephonyManager telephony = activity == null ? null
                : (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? "" : telephony.getSimOperator();
    }

    @Override
    public String getVersion() {
        return SDK_VERSION;
    }

    @Override
    public String getTalkingDataDeviceId() {
        // This reuses the id from getDeviceId.
        return getDeviceId();
    }

    /**
     * True for "CN" itself, or a locale such as "zh-CN" or "zh_CN" whose region part is CN.
     */
    @Override
    public boolean IsChineseMainland(String countryCode) {
        // A null or empty code gives false.
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }
        // Splitting "zh-CN" gives [zh, CN] and "CN" gives [CN], so both pass, as does "zh-Hans-CN"
        // or lower-case "cn"; "zh-TW" and "CHN" do not.
        String[] parts = countryCode.split("[-_]");
        // The length check handles input made only of separators, such as "-", which splits to an
        // empty array.
        return parts.length > 0 && "CN".equalsIgnoreCase(parts[parts.length - 1]);
    }

    @Override
    public String getConfigParameter(String key) {
        return config(key);
    }

    @Override
    public void saveToNativeRuntime(String key, String value) {
        if (value == null) {
            // A null value deletes the key, since the map cannot hold nulls, so a later
            // getNativeRuntime returns null.
            nativeRuntime.remove(key);
        } else {
            nativeRuntime.put(key, value);
        }
    }

    @Override
    public String getNativeRuntime(String key) {
        return nativeRuntime.get(key);
    }

    @Override
    public void setLocalLanguage(String language) {
        YLog.i("Yodo1SampleGameUtils setLocalLanguage " + language);
    }

    @Override
    public String getMetaValueForKey(String key) {
        Activity activity = Yodo1SampleGameSDK.activity;
        // Any exception, including one from a null stored activity or a failed package lookup,
        // gives "", just like a missing key.
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Meta-data that is not a string goes through String.valueOf, so an integer 42 becomes
            // "42".
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            YLog.w("Yodo1SampleGameUtils getMetaValueForKey " + key + ": " + e);
            return "";
        }
    }

    /**
     * Reports the pressed button's symbol to (callbackID, "showAlert").
     */
    @Override
    public void showAlert(String title, String msg, String affirmText, final String affirmSymbol, String cancelText,
                          final String cancelSymbol, final String callbackID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Yodo1SampleGameSDK.activity);
        // Because the dialog is not cancelable, back press and outside touches do not dismiss it.
        builder.setTitle(title).setMessage(msg).setCancelable(false);
        if (!TextUtils.isEmpty(affirmText)) {
            builder.setPositiveButton(affirmText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Both buttons send flag 0 and resultCode 1, so the game tells them apart only
                    // by the symbol.
                    Yodo1SampleGameSDK.send(callbackID, "showAlert", 0, 1, "", "symbol", affirmSymbol);
                }
            });
        }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Yodo1SampleGameSDK.send(callbackID, "showAlert", 0, 1, "", "symbol", cancelSymbol);
                }
            });
        }
        builder.show();
    }

    @Override
    public void queryUserAgreementHasUpdate(String callbackSymbol, String versionName) {
        none("user agreement updates");
    }

    @Override
    public void showUserPrivateInfoUI(String callbackSymbol, String country, String gameVersion) {
        none("private info page");
    }

    @Override
    public boolean hasMoreGame() {
        return false;
    }

    @Override
    public void moreGame() {
        none("more games");
    }

    @Override
    public boolean hasCommunity() {
        return false;
    }

    @Override
    public void openCommunity() {
        none("community");
    }

    /**
     * Asks the order server and reports 7001 with the reward to (objectName, methodName).
     */
    @Override
    public void verifyActivationcode(String activationCode, final String objectName, final String methodName) {
        // The URL comes from Yodo1OPSBuilder, and the request is a POST with a JSON body.
        Request<String> request = NoHttp.createStringRequest(Yodo1OPSBuilder.getInstance().verifyActivationCode(),
                RequestMethod.POST);
        // The body is {"code": activationCode}, sent as UTF-8 JSON.
        JSONObject body = new JSONObject();
        try {
            body.put("code", activationCode);
        } catch (Exception e) {
            YLog.e("Yodo1SampleGameUtils verifyActivationcode: " + e);
        }
        request.setDefineRequestBody(body.toString(), "application/json;charset=UTF-8");
        Yodo1HttpManage.getInstance().connect(0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = Yodo1HttpManage.getInstance().getResponseObject(what, response).getResponseString();
                JSONObject json;
                try {
                    json = new JSONObject(result);
                } catch (Exception e) {
                    // A body that is not JSON is handled like a transport failure, through
                    // onFailed.
                    onFailed(what, response);
                    return;
                }
                // Success needs error_code to read as "0": optString turns a numeric 0 into "0"
                // too, while a missing key gives "" and counts as failure.
                if ("0".equals(json.optString("error_code"))) {
                    String rewardDes = json.optString("rewardDes");
                    // The reward description is sent both as errorMsg and as rewardDes. When the
                    // response has no reward object, optJSONObject gives null and the put leaves
                    // the reward key out.
                    Yodo1SampleGameSDK.send(objectName, methodName, FLAG_ACTIVATION_CODE, 1, rewardDes,
                            "reward", json.optJSONObject("reward"), "rewardDes", rewardDes);
                } else {
                    // The raw response body is the fallback message when there is no error field.
                    Yodo1SampleGameSDK.send(objectName, methodName, FLAG_ACTIVATION_CODE, 0,
                            json.optString("error", result));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Every failure is reported with resultCode 0 under the same 7001 flag.
                Yodo1SampleGameSDK.send(objectName, methodName, FLAG_ACTIVATION_CODE, 0, response.get());
            }
        }, false);
    }

    @Override
    public void openWebPage(String url, String cbId) {
        view(Uri.parse(url));
    }

    private static void view(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK opens the target in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A missing handler app or a null stored activity is logged rather than thrown.
        try {
            Yodo1SampleGameSDK.activity.startActivity(intent);
        } catch (Exception e) {
            YLog.w("Yodo1SampleGameUtils cannot open " + uri + ": " + e);
        }
    }

    @Override
    public String getTermsLink() {
        return config("terms_link");
    }

    @Override
    public String getPolicyLink() {
        return config("policy_link");
    }

    @Override
    public void exit(String objectName, String methodName) {
        // This answers at once with code 1; nothing here ends the app, so the game acts on the
        // message itself.
        Yodo1BridgeUtils.sendMessage(objectName, methodName, "{\"code\":1}");
    }

    @Override
    public void openBBS() {
        none("BBS");
    }

    @Override
    public void openReviewPage(String gameId) {
        String id = TextUtils.isEmpty(gameId) ? Yodo1SampleGameSDK.activity.getPackageName() : gameId;
        view(Uri.parse("market://details?id=" + id));
    }
}
