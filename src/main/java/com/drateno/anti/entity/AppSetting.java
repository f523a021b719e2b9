package com.drateno.anti.entity;

/**
 * The app, channel, version and device values sent with anti-addiction requests.
 */
public class AppSetting {
    /**
     * Plain fields with no checks; any not assigned stay null.
     */
    public String appKey;
    public String regionCode;
    public String gameVersion;
    public String sdkVersion;
    public String channelCode;
    public String publishChannelCode;
    public String deviceId;
}
