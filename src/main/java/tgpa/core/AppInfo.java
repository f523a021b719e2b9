package tgpa.core;

import android.content.Context;

/**
 * The host app's package and files folder; init must run before the getters.
 */
public final class AppInfo {

    private static Context context;

    public static void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        // The application context is preferred so a passed activity is not held; the given context
        // is kept when getApplicationContext returns null.
        context = null == app ? ctx : app;
    }

    public static String getPackageName() {
        // Both getters throw NullPointerException before init.
        return context.getPackageName();
    }

    public static String getFilesDir() {
        return context.getFilesDir().getAbsolutePath();
    }
}
