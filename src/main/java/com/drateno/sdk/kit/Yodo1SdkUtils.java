package com.drateno.sdk.kit;

import android.app.Activity;
import android.content.Intent;

public class Yodo1SdkUtils {

    /**
     * The package's launcher activity class, or the given activity's class when it declares none.
     */
    public static String getMainClassName(Activity activity) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // The launch intent is null when no activity is declared as launcher; the component check
        // guards an intent without one.
        if (launch != null && launch.getComponent() != null) {
            return launch.getComponent().getClassName();
        }
        return activity.getClass().getName();
    }
}
