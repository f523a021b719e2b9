package com.drateno.sdk.kit;

import android.util.Log;

/**
 * The SDK's log. Debug and info lines show only in debug mode; warnings and errors always show.
 */
public class YLog {

    private static final String TAG = "drateno-sdk";

    /**
     * Off by default, so d and i print nothing until setDebug(true). The switch is static and
     * covers the whole process.
     */
    private static boolean debug = false;

    public static boolean isOnDebug() {
        return debug;
    }

    public static void setDebug(boolean onDebug) {
        debug = onDebug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String msg, Throwable e) {
        if (debug) {
            Log.d(TAG, msg, e);
        }
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    /**
     * Warnings and errors ignore the debug switch.
     */
    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
