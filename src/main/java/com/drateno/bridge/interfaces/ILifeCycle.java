/*
 * Defines the Application and Activity lifecycle hooks that an implementation receives. Every
 * subclass must write the abstract methods. The hooks given empty bodies are optional and do
 * nothing unless overridden.
 */
package com.drateno.bridge.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Declared as an abstract class rather than an interface, so subclasses extend it and override
 * only the optional hooks they need.
 */
public abstract class ILifeCycle {

    public abstract void onApplicationAttachBaseContext(Application application);

    public abstract void onApplicationOnCreate(Application application);

    public abstract void onApplicationOnLowMemory(Application application);

    public void onApplicationOnTerminate(Application application) {

    }

    public void onApplicationOnTrimMemory(Application application, int level) {
    }

    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
    }

    public abstract void onActivityCreated(Activity activity, Bundle savedInstanceState);

    public abstract void onActivityResumed(Activity activity);

    public abstract void onActivityPaused(Activity activity);

    public abstract void onActivityDestroyed(Activity activity);

    /**
     * Carries the request and result codes of a finished activity together with the returned
     * Intent, which Android allows to be null.
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onActivityStarted(Activity activity);

    public abstract void onActivityStopped(Activity activity);

    public void onActivityConfigurationChanged(Activity activity, Configuration newConfig){}

    public abstract void onActivityRestart(Activity activity);

    /**
     * Optional hook. It receives the permission names and grant results as parallel arrays of
     * equal length, as Android's permission callback supplies them.
     */
    public void onActivityRequestPermissionsResult(Activity activity, int requestCode,
                                                   String[] permissions, int[] grantResults) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onNewIntent(Activity activity, Intent intent){}
}
