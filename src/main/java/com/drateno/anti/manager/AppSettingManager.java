/*
 * Keeps one AppSetting record for the process behind a lazily created singleton and fills it from
 * app, SDK-channel and device utilities. initSetting builds a fresh record, so values given to the
 * setters before it are lost, while setters called afterwards overwrite single fields. The region
 * code is kept non-empty: both setRegionCode and getRegionCode turn an empty or null value into
 * "00000000". validation() reports whether app key, publish channel code and channel code are all
 * non-empty.
 */
package com.drateno.anti.manager;

import android.content.Context;
import android.text.TextUtils;

import com.drateno.anti.entity.AppSetting;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.app.YAppUtils;
import com.drateno.sdk.kit.device.YDeviceUtils;
import com.drateno.sdk.kit.sdk.YSdkUtils;

public class AppSettingManager {

    public final static String TAG = "[Yodo1AntiAddiction] [AppSettingManager] ";

    /**
     * Created on the first getInstance() call and then reused by every later call.
     */
    private static AppSettingManager instance;
    /**
     * Starts as an empty record from the constructor and is replaced as a whole by each
     * initSetting call.
     */
    private AppSetting mSetting;

    private AppSettingManager() {
        mSetting = new AppSetting();
    }

    public static AppSettingManager getInstance() {
        if (instance == null) {
            instance = new AppSettingManager();
        }
        return instance;
    }

    public void initSetting(Context context, String appKey, String regionCode) {
        mSetting = new AppSetting();
        mSetting.appKey = appKey;
        // Goes through setRegionCode so that an empty or null region code is stored as "00000000".
        setRegionCode(regionCode);
        mSetting.gameVersion = YAppUtils.getVersionName(context);
        // Fixed string; setSdkVersion can still overwrite it after initSetting.
        mSetting.sdkVersion = "3.0.22";


        // An empty channel code is replaced by "Drateno" so that validation() can still pass. The
        // publish code gets no such default.
        mSetting.channelCode = YSdkUtils.getChannelCode(context);
        if (TextUtils.isEmpty(mSetting.channelCode)) {
            YLog.w(TAG + ", initSetting, ChannelCode is null, setDefaultValue : [Drateno]");
            mSetting.channelCode = "Drateno";
        }
        // If this comes back empty, validation() returns false even though the channel code was
        // defaulted just above.
        mSetting.publishChannelCode = YSdkUtils.getPublishCode(context);

        mSetting.deviceId = YDeviceUtils.getDeviceId(context);

        // toString() leaves out the region code, so the region code does not appear in this log
        // line.
        YLog.d(TAG + "initSetting, configs = " + toString());
    }


    public String getAppKey() {
        return mSetting.appKey;
    }

    public void setAppKey(String appKey) {
        this.mSetting.appKey = appKey;
    }

    public String getChannelCode() {
        return mSetting.channelCode;
    }

    public void setChannelCode(String channelCode) {
        mSetting.channelCode = channelCode;
    }

    public String getPublishChannelCode() {
        return mSetting.publishChannelCode;
    }

    public void setPublishChannelCode(String publishChannelCode) {
        mSetting.publishChannelCode = publishChannelCode;
    }

    public String getGameVersion() {
        return mSetting.gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        mSetting.gameVersion = gameVersion;
    }

    public String getSdkVersion() {
        return mSetting.sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        mSetting.sdkVersion = sdkVersion;
    }

    public String getDeviceId() {
        return mSetting.deviceId;
    }

    public void setDeviceId(String deviceId) {
        mSetting.deviceId = deviceId;
    }

    /**
     * If the stored value is empty or null, the default is written back as well as returned, so
     * the field and later reads agree.
     */
    public String getRegionCode() {
        if (!TextUtils.isEmpty(mSetting.regionCode))
            return mSetting.regionCode;
        else {
            mSetting.regionCode = "00000000";
            return "00000000";
        }
    }

    /**
     * Both null and "" are caught by TextUtils.isEmpty, so the field never holds an empty region
     * after this call.
     */
    public void setRegionCode(String regionCode) {
        if (!TextUtils.isEmpty(regionCode)) {
            mSetting.regionCode = regionCode;
        } else {
            mSetting.regionCode = "00000000";
        }
    }

    /**
     * Example: appKey "k", channelCode defaulted to "Drateno" and publish code "" gives false.
     * Game version, SDK version, device id and region code are not checked.
     */
    public boolean validation() {
        if (!TextUtils.isEmpty(mSetting.appKey) && !TextUtils.isEmpty(mSetting.publishChannelCode) && !TextUtils.isEmpty(mSetting.channelCode)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "[AppSetting] appKey = " + mSetting.appKey +
                ", gameVersion = " + mSetting.gameVersion +
                ", channelCode = " + mSetting.channelCode +
                ", publishCode = " + mSetting.publishChannelCode +
                ", sdkVersion = " + mSetting.sdkVersion +
                ", deviceId = " + mSetting.deviceId;
    }
}
