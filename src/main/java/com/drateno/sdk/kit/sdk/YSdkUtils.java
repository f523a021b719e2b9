/*
 * Returns the channel_code and publish_channel_code values from the basic config, or null when a
 * key is absent.
 */
package com.drateno.sdk.kit.sdk;

import android.content.Context;

import com.drateno.sdk.kit.Yodo1PropertiesUtils;

public class YSdkUtils {

    public static String getChannelCode(Context context) {
        return Yodo1PropertiesUtils.getInstance().getBasicConfigValue("channel_code");
    }

    public static String getPublishCode(Context context) {
        return Yodo1PropertiesUtils.getInstance().getBasicConfigValue("publish_channel_code");
    }
}
