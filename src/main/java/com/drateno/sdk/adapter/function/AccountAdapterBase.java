/*
 * Abstract base a channel extends for identifying users, setting up anti-addiction, starting and
 * ending its keeper, login and logout, a support check and submitting the player's role. Outcomes
 * come back through the given callbacks, apart from the boolean most methods return. submitUser
 * returns nothing and takes no callback.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKImpubicProtectTimerCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKIndentifyUserCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback;
import com.drateno.sdk.adapter.entity.User;

/**
 * A channel's sign-in and anti-addiction functions.
 */
public abstract class AccountAdapterBase {

    public abstract boolean indentifyUser(Activity activity, String extra, ChannelSDKIndentifyUserCallback callback);

    /**
     * Takes the timer callback for time-limit notices and a separate result callback.
     */
    public abstract boolean initImpubicProtectSystem(Activity activity, ChannelSDKImpubicProtectTimerCallback timerCallback, Yodo1ResultCallback callback);

    public abstract boolean startImpubicProtectKeeper(Activity activity);

    public abstract boolean endImpubicProtectKeeper(Activity activity);

    public abstract boolean login(Activity activity, boolean autoLogin, String extra, ChannelSDKLoginCallback callback);

    public abstract boolean logout(Activity activity, ChannelSDKCallback callback);

    public abstract boolean hasSupport();

    public abstract void submitUser(Activity activity, User user);
}
