/*
 * Drives the YYB adapters directly through basic setup, login, pay, order extra and anti-addiction
 * notices. It checks the values they hand back through callbacks or leave in SdkConfigYYB. setUp
 * resets YSDKApi's static state and the saved openid, then runs BasicAdapterYYB.onCreate. The
 * login and pay helpers each clear results, make one call, drain the main looper and require
 * exactly one callback.
 */
package com.drateno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drateno.sdk.account.AccountAdapterYYB;
import com.drateno.sdk.adapter.callback.ChannelSDKImpubicProtectTimerCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.basic.BasicAdapterYYB;
import com.drateno.sdk.basic.SdkConfigYYB;
import com.drateno.sdk.pay.PayAdapterYYB;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The YYB adapters driven as the SDK drives them, against the YSDK and order-server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class YYBChannelTest {

    private Activity activity;
    /**
     * Each callback appends one line, "login openid loginType" or "failed code msg", and tests
     * compare whole lines.
     */
    private final List<String> results = new ArrayList<>();

    private final ChannelSDKLoginCallback loginCallback = new ChannelSDKLoginCallback() {
        @Override
        public void onLogin(String token, String openid, String loginType) {
            results.add("login " + openid + " " + loginType);
        }

        @Override
        public void onFailed(int code, String msg) {
            results.add("failed " + code + " " + msg);
        }
    };

    private static void idle() {
        // Login and pay results arrive through the main looper, so results stays empty until this
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        YSDKApi.loginFlag = 0;
        YSDKApi.setTestPaid(false);
        // openid is static and the auto-login path reads it, so it is cleared to keep an earlier
        // test's session from carrying over.
        SdkConfigYYB.openid = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // onCreate fills SdkConfigYYB from the shipped config; pay reads PAYTYPE from there.
        new BasicAdapterYYB().onCreate(activity);
    }

    private String login(String extra) {
        results.clear();
        new AccountAdapterYYB().login(activity, false, extra, loginCallback);
        idle();
        // Exactly one callback per login; two would mean both success and failure were reported.
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void onCreateReadsTheShippedConfig() {
        // The shipped config gives prop payment, ysdk mode, the network flag off and an empty
        // offer id.
        assertEquals("prop", SdkConfigYYB.PAYTYPE);
        assertEquals("ysdk", SdkConfigYYB.MODE);
        assertFalse(SdkConfigYYB.ONLINE_NETWORK);
        assertEquals("", SdkConfigYYB.offerId);
    }

    @Test
    public void loginExtraPicksThePlatform() {
        // Each pair is a login extra and the platform it must set: 0 gives 5, 1 gives 2, 2 gives
        // 1.
        String[][] cases = {{"0", "5"}, {"1", "2"}, {"2", "1"}};
        for (String[] c : cases) {
            String result = login(c[0]);
            // The loginType reported back is the extra itself.
            assertEquals("login " + SdkConfigYYB.openid + " " + c[0], result);
            assertEquals(Integer.parseInt(c[1]), SdkConfigYYB.platform);
        }
        // Extra 9 and an empty extra both fail with code 0 and the extra as the message.
        assertEquals("failed 0 9", login("9"));
        assertEquals("failed 0 ", login(""));
    }

    @Test
    public void autoLoginUsesTheSavedSessionWithoutYsdk() {
        // Extra 3 with no saved openid fails the same way.
        assertEquals("failed 0 3", login("3"));
        SdkConfigYYB.openid = "saved-openid";
        YSDKApi.loginFlag = 1002;
        // With a saved openid and flag 1002 it succeeds with that openid, while the same flag
        // fails for extra 2 in the next test.
        assertEquals("login saved-openid 3", login("3"));
    }

    @Test
    public void loginFlagsMapToCancelLogoutAndFailure() {
        // Each login flag maps to a failure: 1001 and 2002 give code 1 with the extra as message,
        // 3105 gives code 5 with an empty message, and 1002 gives code 0.
        YSDKApi.loginFlag = 1001;
        assertEquals("failed 1 0", login("0"));
        YSDKApi.loginFlag = 2002;
        assertEquals("failed 1 1", login("1"));
        YSDKApi.loginFlag = 3105;
        assertEquals("failed 5 ", login("0"));
        YSDKApi.loginFlag = 1002;
        assertEquals("failed 0 2", login("2"));
    }

    /**
     * Pays for ctr2_coins_100 at the given price with no XML element and an empty psInfo; the
     * callback line is result, then code.
     */
    private String pay(String orderId, double price) {
        results.clear();
        ChannelPayInfo info = new ChannelPayInfo();
        info.setOrderId(orderId);
        info.setProductId("ctr2_coins_100");
        info.setProductPrice(price);
        new PayAdapterYYB().pay(activity, info, null, "", new User(), (result, code, msg) -> results.add(result + " " + code));
        idle();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void propPayCancelsWhileUnpaidAndSucceedsOncePaid() {
        login("0");
        // Unpaid, order-1 answers result 2 and code 1; after the paid switch, order-2 gives 1 and
        // 0. Each attempt uses a new order id.
        assertEquals("2 1", pay("order-1", 6.0));
        YSDKApi.setTestPaid(true);
        assertEquals("1 0", pay("order-2", 6.0));
    }

    @Test
    public void payWithAnExpiredLoginFailsAndLogsInAgain() {
        login("0");
        // Logging out underneath the adapter makes the next pay fail with result 0 and code 3100.
        YSDKApi.logout();
        assertEquals("0 3100", pay("order-5", 6.0));
        // The following pay succeeds with no login call in between, which is what shows the
        // adapter logged in again.
        YSDKApi.setTestPaid(true);
        assertEquals("1 0", pay("order-6", 6.0));
    }

    @Test
    public void virtualPayIsVerifiedThroughTheOrderServer() {
        login("0");
        // With PAYTYPE virtual, isPaid shows the unpaid order-3 was not recorded and the paid
        // order-4 was.
        SdkConfigYYB.PAYTYPE = "virtual";
        assertEquals("2 1", pay("order-3", 6.0));
        assertFalse(YSDKApi.isPaid("order-3"));
        YSDKApi.setTestPaid(true);
        assertEquals("1 0", pay("order-4", 6.0));
        assertTrue(YSDKApi.isPaid("order-4"));
    }

    @Test
    public void orderExtraChargesAtLeastOneAndDefaultsTheZone() {
        PayAdapterYYB pay = new PayAdapterYYB();
        ChannelPayInfo info = new ChannelPayInfo();
        // Worked numbers: price 0.05 gives amt=1, because 0.5 is lifted to at least 1, and 6.0
        // gives amt=60, so amt is price times 10.
        info.setProductPrice(0.05);
        User user = new User();
        // An empty server id and the text null both fall back to zoneid=1, while 7 passes through
        // unchanged.
        user.setGameServerId("");
        String extra = pay.createOrderExtra(info, user);
        assertTrue(extra, extra.contains("&zoneid=1&amt=1&"));
        info.setProductPrice(6.0);
        user.setGameServerId("null");
        extra = pay.createOrderExtra(info, user);
        assertTrue(extra, extra.contains("&zoneid=1&amt=60&"));
        user.setGameServerId("7");
        assertTrue(pay.createOrderExtra(info, user).contains("&zoneid=7&"));
    }

    @Test
    public void antiAddictionRuleFamiliesMapToRules() {
        final List<Integer> rules = new ArrayList<>();
        final List<Yodo1ResultCallback.ResultCode> created = new ArrayList<>();
        AccountAdapterYYB adapter = new AccountAdapterYYB();
        // initImpubicProtectSystem must report creation exactly once before notices are fed to
        // antiListener.
        adapter.initImpubicProtectSystem(activity, new ChannelSDKImpubicProtectTimerCallback() {
            @Override
            public void onTimeLimitNotify(AnitRet ret) {
                rules.add(ret.rule);
            }
        }, (code, msg) -> created.add(code));
        assertEquals(1, created.size());

        // Each family yields one rule in order: both noplay families 2101, both tip families 201,
        // xg_guset 2444, xg_alltime_noplaytime 3101 and an unknown family 0.
        String[] families = {"xg_work_noplay", "xg_holiday_noplay", "xg_work_tip", "xg_holiday_tip", "xg_guset",
                "xg_alltime_noplaytime", "unknown"};
        for (String family : families) {
            AntiAddictRet ret = new AntiAddictRet();
            ret.ruleFamily = family;
            adapter.antiListener.onTimeLimitNotify(ret);
        }
        // A xg_guset notice with ret 1 and a login-limit notice follow; together they add only one
        // more rule, the final 2444.
        AntiAddictRet failed = new AntiAddictRet();
        failed.ret = 1;
        failed.ruleFamily = "xg_guset";
        adapter.antiListener.onTimeLimitNotify(failed);
        AntiAddictRet loginLimit = new AntiAddictRet();
        loginLimit.ruleFamily = "xg_guset";
        adapter.antiListener.onLoginLimitNotify(loginLimit);

        assertEquals(List.of(2101, 2101, 201, 201, 2444, 3101, 0, 2444), rules);
    }
}
