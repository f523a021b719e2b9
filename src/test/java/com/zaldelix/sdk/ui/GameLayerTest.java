/*
 * Drives the game's Java layer under Robolectric as the engine would: each test starts
 * MainActivity with a connected Wi-Fi network and initialises the SDK, then calls the static
 * Ctr2Yodo1* entry points and compares the engine callbacks recorded in EngineCalls with an
 * expected list. Results posted to the main thread only exist after idle() drains the looper, so
 * each call is followed by idle() before any assertion. Login flags, the test-paid switch, the
 * product map and EngineCalls are all statics that outlive a test, which is why startGame resets
 * them first.
 */
package com.zaldelix.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import com.drateno.android.ops.net.Yodo1HttpManage;
import com.drateno.anti.helper.Yodo1AntiAddictionEvent;
import com.drateno.ctr2.MainActivity;
import com.drateno.ctr2.engine.EngineCalls;
import com.tencent.ysdk.api.YSDKApi;
import com.zaldelix.zframework.billing.Yodo1SDKHelper;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The game layer as the engine drives it: MainActivity started, then the Ctr2Yodo1* entry points.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLayerTest {

    /**
     * Catalogue id that initialisation puts into Ctr2Yodo1Pay.productMap at price 6.0; ids missing
     * from that map take the payFail path.
     */
    private static final String PRODUCT = "ctr2_coins_100";

    private MainActivity activity;

    /**
     * Runs everything queued on the main looper, so callbacks the code posted to the main thread
     * have fired before the next assertion reads EngineCalls.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * false sets the active network to null, the offline case the login test expects to end in an
     * alert and userLoginResult(0).
     */
    private void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * The statics are reset before the activity is built. Network is switched on before initSDK,
     * and idle() runs init's queued work. EngineCalls is cleared last so callbacks from start-up
     * never count against a test's expected list.
     */
    @Before
    public void startGame() {
        YSDKApi.setTestPaid(false);
        YSDKApi.loginFlag = 0;
        Ctr2Yodo1Login.isLogin = false;
        Ctr2Yodo1Login.playerId = "";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        network(true);
        Ctr2Yodo1SDK.initSDK("ctr2-app-key", "ctr2-app-secret");
        idle();
        EngineCalls.clear();
    }

    /**
     * Guest login ("0"), which the guest test shows ends in userLoginResult(1), then a clear so
     * later assertions see only the calls of the test's own steps.
     */
    private void login() {
        Ctr2Yodo1Login.login("0");
        idle();
        EngineCalls.clear();
    }

    /**
     * EngineCalls.all() is compared with List equality, so order, count and duplicates must all
     * match; calls() with no arguments expects no callback at all.
     */
    private static List<String> calls(String... expected) {
        return Arrays.asList(expected);
    }

    @Test
    public void initSdkMakesAntiAddictionReadyAndFillsTheProducts() {
        assertEquals(1, Ctr2Yodo1AntiAddiction.inited);
        assertEquals(6.0, Ctr2Yodo1Pay.productMap.get(PRODUCT).optDouble("price"), 0);
        // Exactly two products, so a change to the catalogue fails here.
        assertEquals(2, Ctr2Yodo1Pay.productMap.size());
    }

    @Test
    public void guestLoginEndsInLoginResultAfterCertification() {
        Ctr2Yodo1Login.login("0");
        idle();
        // One login call yields exactly one callback, and it arrives only after idle().
        assertEquals(calls("userLoginResult(1)"), EngineCalls.all());
        assertFalse(Ctr2Yodo1Login.playerId.isEmpty());
        assertTrue(Ctr2Yodo1Login.isLogin);
    }

    @Test
    public void loginWithoutNetworkShowsTheAlertAndReportsFailure() {
        network(false);
        Ctr2Yodo1Login.login("0");
        idle();
        assertEquals(calls("userLoginResult(0)"), EngineCalls.all());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(Ctr2Yodo1Login.isLogin);
    }

    @Test
    public void payCancelsWhileUnpaidAndSucceedsOncePaid() {
        login();
        // With test-paid still false, the attempt ends in payCancel rather than payFail.
        Ctr2Yodo1Pay.pay(PRODUCT);
        idle();
        assertEquals(calls("payCancel(" + PRODUCT + ")"), EngineCalls.all());

        EngineCalls.clear();
        // Cleared so the receipt search below only sees logs of the paid attempt.
        ShadowLog.clear();
        YSDKApi.setTestPaid(true);
        Ctr2Yodo1Pay.pay(PRODUCT);
        idle();
        assertEquals(calls("paySuccess(" + PRODUCT + ")"), EngineCalls.all());
        boolean receipt = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AntiAddiction-standin")) {
            // The expected amount 600.0 is a hundred times the 6.0 price asserted in the first
            // test.
            receipt |= item.msg.contains("reportProductReceipt") && item.msg.contains("600.0");
        }
        assertTrue("receipt reported", receipt);
        // The goods were sent, so no order is left missing.
        EngineCalls.clear();
        Ctr2Yodo1Pay.queryMissorder();
        idle();
        // An empty list means the query reported no lost order, not even an empty payLoss.
        assertEquals(calls(), EngineCalls.all());
    }

    @Test
    public void payOfAProductWithoutPriceFails() {
        login();
        Ctr2Yodo1Pay.pay("not_in_catalog");
        idle();
        assertEquals(calls("payFail(not_in_catalog)"), EngineCalls.all());
    }

    @Test
    public void guestPayIsRefusedWithTheAlert() {
        // No login() here, so the player stays a guest; even with payment switched on, nothing
        // reaches the engine and only the alert shows.
        YSDKApi.setTestPaid(true);
        Ctr2Yodo1Pay.pay(PRODUCT);
        idle();
        assertEquals(calls(), EngineCalls.all());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
    }

    @Test
    public void billingManagerPurchaseTakesThePayPath() {
        login();
        // The billing helper's purchase must end like Ctr2Yodo1Pay.pay with payment off: one
        // payCancel for the same id.
        new Yodo1SDKHelper(activity, new GLSurfaceView(activity)).purchase(PRODUCT);
        idle();
        assertEquals(calls("payCancel(" + PRODUCT + ")"), EngineCalls.all());
    }

    @Test
    public void adsReportShowThenResult() {
        Ctr2Yodo1Ad.showVideo();
        idle();
        // The order follows the ad stub, which calls onVideoShow and then onVideoClosed(true) at
        // once.
        assertEquals(calls("showVideoEvent(4)", "showVideoEvent(1)"), EngineCalls.all());

        EngineCalls.clear();
        Ctr2Yodo1Ad.showBanner();
        Ctr2Yodo1Ad.hideBanner();
        idle();
        // The ad stub keeps the shown banner's callback and closes it on hideBanner, so hiding
        // adds the second event.
        assertEquals(calls("showBanner(4)", "showBanner(0)"), EngineCalls.all());
    }

    @Test
    public void issuedActivationCodeShowsTheRewardDialogAndUnknownShowsTheError() throws Exception {
        // The HTTP stub removes a code when verifying it: the first verify answers error_code 0
        // with rewardDes "50 coins" as the dialog text, and the second finds nothing and answers
        // "invalid activation code".
        Yodo1HttpManage.getInstance().issueActivationCode("GIFT-1", new JSONObject().put("coins", 50), "50 coins");
        Ctr2Yodo1Utils.verifyActivationcode("GIFT-1");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("50 coins", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(calls("ac()"), EngineCalls.all());
        // Confirming the reward dialog must not finish the activity.
        assertFalse(activity.isFinishing());

        EngineCalls.clear();
        Ctr2Yodo1Utils.verifyActivationcode("GIFT-1");
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("invalid activation code", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(calls(), EngineCalls.all());
    }

    @Test
    public void endGameTimeLimitReportsPlaytimeOver() {
        login();
        // The listener is called directly and synchronously, so no idle() is needed; the content
        // "over" is passed on as the extra argument with true for EndGame.
        Ctr2Yodo1AntiAddiction.listener.onTimeLimitNotify(
                new Yodo1AntiAddictionEvent(Yodo1AntiAddictionEvent.EventAction.EndGame), "Time", "over");
        assertEquals(calls("onImpubicProtectOverTime(over, true)"), EngineCalls.all());
    }

    @Test
    public void exitFinishesTheActivity() {
        Ctr2Yodo1Utils.exit();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutReportsUserLogout() {
        login();
        Ctr2Yodo1Login.Logout();
        idle();
        assertEquals(calls("userLogout()"), EngineCalls.all());
        assertFalse(Ctr2Yodo1Login.isLogin);
    }

    @Test
    public void wrapStringKeepsEveryLineWithinWidth18() {
        // Thirty CJK characters, each counted as width 2 against a limit of 18: 9 characters make
        // 18, so the first line holds 9 and the text splits into at least four lines.
        String[] lines = Ctr2Yodo1Utils.wrapString("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十").split("\n");
        assertEquals(9, lines[0].length());
        for (String line : lines) {
            assertTrue(line, line.length() * 2 <= 18);
        }
    }
}
