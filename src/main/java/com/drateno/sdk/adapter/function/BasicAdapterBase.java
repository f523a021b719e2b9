/*
 * Declares the two application hooks a channel adapter implements: one at application creation,
 * one when the base context attaches.
 */
package com.drateno.sdk.adapter.function;

import android.app.Application;
import android.content.Context;

/**
 * A channel's application hooks.
 */
public abstract class BasicAdapterBase {

    public abstract void onCreateApplication(Application application);

    public abstract void attachBaseContextApplication(Application application, Context base);
}
