/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.drateno.sdk.adapter.callback;

public interface ChannelSDKImpubicProtectPaymentCallback {
}
