/*
 * Checks that AppSettingManager.initSetting fills its settings from the passed key and region, the
 * shipped config and the device id. It also checks that validation fails once the publish channel
 * code is null or the app key is empty.
 */
package com.drateno.anti.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingManagerTest {

    /**
     * Robolectric's application context, whose package manager and preferences back the device id
     * lookup.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void initSettingFillsTheSettingsFromTheConfig() {
        AppSettingManager settings = AppSettingManager.getInstance();
        settings.initSetting(context, "app-key", "11000000");

        assertEquals("app-key", settings.getAppKey());
        assertEquals("YYB", settings.getChannelCode());
        assertEquals("YYB", settings.getPublishChannelCode());
        assertEquals("3.0.22", settings.getSdkVersion());
        assertEquals("11000000", settings.getRegionCode());
        assertFalse(settings.getDeviceId().isEmpty());
        // Compares with a fresh YDeviceUtils call: ANDROID_ID or the saved UUID yields the same
        // value both times.
        assertEquals(settings.getDeviceId(), com.drateno.sdk.kit.device.YDeviceUtils.getDeviceId(context));
        assertTrue(settings.validation());
    }

    @Test
    public void missingRegionFallsBackAndValidationNeedsThePublishCode() {
        AppSettingManager settings = AppSettingManager.getInstance();
        // A null region code is expected to come back as 00000000.
        settings.initSetting(context, "app-key", null);
        assertEquals("00000000", settings.getRegionCode());

        // validation is checked after a full init, so each setter here breaks only the one field
        // under test.
        settings.setPublishChannelCode(null);
        assertFalse(settings.validation());
        settings.setPublishChannelCode("YYB");
        settings.setAppKey("");
        assertFalse(settings.validation());
    }
}
