/*
 * Supplies a device identifier. It returns the system ANDROID_ID when that is set; otherwise it
 * returns a random UUID, created on first need and stored in private SharedPreferences, so later
 * calls return the same value.
 */
package com.drateno.sdk.kit.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class YDeviceUtils {

    private static final String PREFS = "drateno_device";
    private static final String KEY_UUID = "device_uuid";

    /**
     * ANDROID_ID, or else a UUID made on first use and kept in SharedPreferences.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background; the value is returned at once, and later reads in
            // this process see it through the same preferences.
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
