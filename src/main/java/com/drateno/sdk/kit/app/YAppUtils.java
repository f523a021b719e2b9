/*
 * Reads the app's versionName from the package manager, turning a missing name or any lookup
 * failure into an empty string.
 */
package com.drateno.sdk.kit.app;

import android.content.Context;

public class YAppUtils {

    /**
     * The app's versionName, or "" when it is unknown.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
