/*
 * Declares the payment contract a channel adapter implements. It covers a pre-payment check that
 * answers through its own callback type and the pay call itself, which takes the order info, an
 * XML element, a psInfo string, the user and a result callback. It also covers two per-activity
 * switches for querying and verifying orders, and building an order's extra string from the pay
 * info and user.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKImpubicProtectPaymentCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;

import org.w3c.dom.Element;

/**
 * A channel's payment functions.
 */
public abstract class PayAdapterBase {

    public abstract boolean checkImpubicProtectPayRequest(Activity activity, ChannelPayInfo channelPayInfo, Element xmlData, ChannelSDKImpubicProtectPaymentCallback callback);

    public abstract void pay(Activity activity, ChannelPayInfo channelPayInfo, Element xmlData, String psInfo, User user, ChannelSDKCallback callback);

    public abstract boolean needQueryOrder(Activity activity);

    public abstract boolean needVerifyOrder(Activity activity);

    public abstract String createOrderExtra(ChannelPayInfo channelPayInfo, User user);
}
