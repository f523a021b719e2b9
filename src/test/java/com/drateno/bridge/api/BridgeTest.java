/*
 * Drives the game-facing facades under Robolectric and checks the messages that reach the game.
 * setUp starts the SDK on a fresh activity and installs a callback that records each target and
 * parses each message as JSON, so tests assert on targets and last(). Calls that post work to the
 * main looper are followed by idle() before asserting. YSDKApi's static login flag and paid switch
 * are reset before each test.
 */
package com.drateno.bridge.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.drateno.android.sdk.helper.Yodo1NotificationReceiver;
import com.drateno.bridge.interfaces.ILifeCycle;
import com.tencent.ysdk.api.YSDKApi;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The facades as a game calls them, with no real module packaged: each falls back to the YYB
 * sample module.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private Activity activity;
    /**
     * Fresh per test, since JUnit makes a new instance for each test method, so targets.get(0) is
     * the first message of the current test.
     */
    private final List<JSONObject> messages = new ArrayList<>();
    private final List<String> targets = new ArrayList<>();

    private static void idle() {
        // Runs every task queued on the main looper; login and purchase answer through it, so
        // their messages exist only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // YSDKApi keeps static test state; resetting it stops a paid switch or login flag from
        // another test leaking in.
        YSDKApi.setTestPaid(false);
        YSDKApi.loginFlag = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK is created on the activity before any facade call.
        Yodo1BridgeUtils.gamesdk().onCreate(activity);
        // Each delivery adds objectName.methodName to targets and the parsed params to messages,
        // so the two lists stay index-aligned.
        Yodo1GameSDK.setCallBack((objectName, methodName, params) -> {
            targets.add(objectName + "." + methodName);
            try {
                messages.add(new JSONObject(params));
            } catch (Exception e) {
                // A message that is not JSON fails the test at delivery, with the raw text as the
                // failure message.
                throw new AssertionError(params, e);
            }
        });
    }

    @After
    public void tearDown() {
        // Clears the static callback and debug flag so later tests start without this test's
        // listener or debug logging.
        Yodo1GameSDK.setCallBack(null);
        Yodo1GameSDK.setDebug(false);
    }

    private JSONObject last() {
        // Throws IndexOutOfBoundsException when no message has arrived, which fails the test.
        return messages.get(messages.size() - 1);
    }

    @Test
    public void facadeFallsBackToTheCachedSampleModuleAndLogsEachCall() {
        // Debug on and the log cleared first, so only this call's lines are searched.
        Yodo1GameSDK.setDebug(true);
        ShadowLog.clear();
        assertEquals("3.0.22", Yodo1GameUtils.getVersion());
        Object util = Yodo1BridgeUtils.classes.get("util");
        // The util entry is a java.lang.reflect.Proxy, the sample module's fallback.
        assertTrue(Proxy.isProxyClass(util.getClass()));
        // assertSame shows gameutil() returns the cached proxy rather than building a new one.
        assertSame(util, Yodo1BridgeUtils.gameutil());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("drateno-games-sdk")) {
            // |= keeps logged true once any line carries endCall, getVersion and the result
            // 3.0.22.
            logged |= item.msg.contains("endCall") && item.msg.contains("getVersion") && item.msg.contains("3.0.22");
        }
        assertTrue(logged);
    }

    @Test
    public void sendMessageWithoutUnityReachesTheCallback() throws Exception {
        Yodo1BridgeUtils.sendMessage("Obj", "Method", "{\"flag\":1}");
        // isUnity is recorded as FALSE in classes, and the message goes to the callback instead.
        assertEquals(Boolean.FALSE, Yodo1BridgeUtils.classes.get("isUnity"));
        // No idle() is needed: the callback runs before sendMessage returns.
        assertEquals("Obj.Method", targets.get(0));
        assertEquals(1, last().getInt("flag"));
    }

    @Test
    public void throwingLifeCycleListenerDoesNotStopTheOthers() {
        final List<String> seen = new ArrayList<>();
        ILifeCycle throwing = new Listener(seen, true);
        ILifeCycle quiet = new Listener(seen, false);
        // Registration order sets call order: the throwing listener runs first, so seeing resumed
        // after it shows its exception was caught.
        Yodo1BridgeUtils.registerLifeCycle(throwing);
        Yodo1BridgeUtils.registerLifeCycle(quiet);
        // Unregistering in finally keeps the shared registry clear for later tests even if the
        // call throws.
        try {
            Yodo1BridgeUtils.onActivityResumed(activity);
        } finally {
            Yodo1BridgeUtils.unregisterLifeCycle(throwing);
            Yodo1BridgeUtils.unregisterLifeCycle(quiet);
        }
        // The exact list means each listener was called once, in order, and onActivityResumed
        // itself did not throw.
        assertEquals(List.of("resumed-throwing", "resumed"), seen);
    }

    @Test
    public void loginReportsThePlayerAndLogoutReportsOut() throws Exception {
        Yodo1UserCenter.login(0, "0", "Account", "OnLogin");
        // The login result is posted, so it reaches the callback only after idle().
        idle();
        assertEquals("Account.OnLogin", targets.get(0));
        assertEquals(3001, last().getInt("flag"));
        assertEquals(1, last().getInt("resultCode"));
        // playerId must equal the openid that SdkConfigYYB holds after login.
        assertEquals(com.drateno.sdk.basic.SdkConfigYYB.openid, last().getJSONObject("data").getString("playerId"));
        assertTrue(Yodo1UserCenter.isLogin());

        // Logout is asserted without idle(), so its 3002 message is sent synchronously.
        Yodo1UserCenter.logout("Account", "OnLogout");
        assertEquals(3002, last().getInt("flag"));
        assertEquals(1, last().getInt("resultCode"));
        assertFalse(Yodo1UserCenter.isLogin());
    }

    @Test
    public void purchaseFollowsTheOrderBook() throws Exception {
        // Purchases run on a logged-in player, so the test logs in first.
        Yodo1UserCenter.login(0, "0", "Account", "OnLogin");
        idle();
        Yodo1Purchase.requestProductsData("Pay", "OnPay");
        // Products answer at once with flag 2003 and an array of two entries; the first productId
        // is used for both purchases.
        assertEquals(2003, last().getInt("flag"));
        JSONArray products = last().getJSONArray("data");
        assertEquals(2, products.length());
        String productId = products.getJSONObject(0).getString("productId");

        Yodo1Purchase.purchase(productId, "Pay", "OnPay");
        idle();
        // With the paid switch off the purchase answers resultCode 2, and uniformProductId echoes
        // the product.
        assertEquals(2001, last().getInt("flag"));
        assertEquals(2, last().getInt("resultCode"));
        assertEquals(productId, last().getString("uniformProductId"));

        // Once paid, the same product succeeds with resultCode 1 and payType 3, and its orderId is
        // kept for the steps below.
        YSDKApi.setTestPaid(true);
        Yodo1Purchase.purchase(productId, "Pay", "OnPay");
        idle();
        assertEquals(1, last().getInt("resultCode"));
        assertEquals(3, last().getInt("payType"));
        String orderId = last().getString("orderId");

        // queryMissOrder lists the paid order under flag 2005 until it is delivered.
        Yodo1Purchase.queryMissOrder("Pay", "OnPay");
        assertEquals(2005, last().getInt("flag"));
        assertEquals(orderId, last().getJSONArray("data").getJSONObject(0).getString("orderId"));

        // sendGoods answers flag 2013, after which queryMissOrder returns an empty array.
        Yodo1Purchase.sendGoods(orderId);
        assertEquals(2013, last().getInt("flag"));
        Yodo1Purchase.queryMissOrder("Pay", "OnPay");
        assertEquals(0, last().getJSONArray("data").length());
        // verifyPurchases takes the order ids as a JSON array string and answers flag 2012 with
        // resultCode 1.
        Yodo1Purchase.verifyPurchases("Pay", "[\"" + orderId + "\"]");
        assertEquals(2012, last().getInt("flag"));
        assertEquals(1, last().getInt("resultCode"));
    }

    @Test
    public void nativeRuntimeValuesRoundTripAndExitAnswersCodeOne() throws Exception {
        // Values are stored by key: level reads back 7, while looking up 7 as a key finds nothing.
        Yodo1GameUtils.saveToNativeRuntime("level", "7");
        assertEquals("7", Yodo1GameUtils.getNativeRuntime("level"));
        assertNull(Yodo1GameUtils.getNativeRuntime("7"));

        // exit answers on Utils.OnExit with code 1.
        Yodo1GameUtils.exit("Utils", "OnExit");
        assertEquals("Utils.OnExit", targets.get(0));
        assertEquals(1, last().getInt("code"));
    }

    @Test
    public void pushedNotificationIsScheduledUntilCancelled() {
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The JSON gives title, content, time 60 and messageId 5; the four empty strings fill the
        // remaining parameters.
        Yodo1PushNotification.pushNotification("{\"title\":\"Ctr2\",\"content\":\"Come back\",\"time\":60,\"messageId\":\"5\"}",
                "", "", "", "");
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // The alarm's PendingIntent is unwrapped to its saved Intent and handed to the receiver
        // directly, as if the alarm had fired.
        Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        new Yodo1NotificationReceiver().onReceive(activity, fired);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification's text is the content field.
        assertEquals("Come back", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        // Cancelling by the same messageId 5 removes the alarm.
        Yodo1PushNotification.cancelNotification("5", "");
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void shareOfAReadableImageSucceeds() throws Exception {
        // Writes a real 8x8 PNG into the files folder so the first share has a readable image.
        File image = new File(activity.getFilesDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Debug on and the log cleared, so the two share results are the first drateno-sdk lines.
        Yodo1GameSDK.setDebug(true);
        ShadowLog.clear();
        Yodo1Share.share("Ctr2", "Play with me", image.getPath());
        // The second share points at a file that was never written.
        Yodo1Share.share("Ctr2", "Play with me", new File(activity.getFilesDir(), "none.png").getPath());
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("drateno-sdk")) {
            lines.add(item.msg);
        }
        // The readable image's line must contain 分享成功 and IMAGE_FILE, the missing file's line
        // 分享失败; lines.toString() shows every line on failure.
        assertTrue(lines.toString(), lines.get(0).contains("分享成功") && lines.get(0).contains("IMAGE_FILE"));
        assertTrue(lines.toString(), lines.get(1).contains("分享失败"));
    }

    @Test
    public void superPropertiesRoundTrip() throws Exception {
        // One value goes in through the string variant, one through the int variant.
        Yodo1Analytics.onRegisterSuperProperty("vip", "3");
        Yodo1Analytics.onRegisterSuperPropertyWithIntValue("level", "12");
        assertEquals("3", Yodo1Analytics.onGetSuperProperty("vip"));
        // onGetSuperPropertys returns all properties as a JSON string; getString reads level as 12
        // whether it was stored as a number or as text.
        assertEquals("12", new JSONObject(Yodo1Analytics.onGetSuperPropertys()).getString("level"));
        Yodo1Analytics.onUnregisterSuperProperty("vip");
        // Unregistering makes the lookup return null, and clearing leaves the empty object {}.
        assertNull(Yodo1Analytics.onGetSuperProperty("vip"));
        Yodo1Analytics.onClearSuperProperties();
        assertEquals("{}", Yodo1Analytics.onGetSuperPropertys());
    }

    /**
     * Minimal ILifeCycle that records only resumes; with throwing set it records first and then
     * throws, so the test can see it was reached.
     */
    private static class Listener extends ILifeCycle {
        private final List<String> seen;
        private final boolean throwing;

        Listener(List<String> seen, boolean throwing) {
            this.seen = seen;
            this.throwing = throwing;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            seen.add(throwing ? "resumed-throwing" : "resumed");
            if (throwing) {
                throw new IllegalStateException("listener failed");
            }
        }

        /**
         * The remaining hooks are required overrides left empty.
         */
        @Override public void onApplicationAttachBaseContext(Application application) { }
        @Override public void onApplicationOnCreate(Application application) { }
        @Override public void onApplicationOnLowMemory(Application application) { }
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityDestroyed(Activity activity) { }
        @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivityRestart(Activity activity) { }
    }
}
