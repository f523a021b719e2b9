/*
 * Adapts the YSDK channel SDK to the generic account adapter, covering login, logout, role
 * reporting and YSDK's anti-addiction notices. Login installs a Handler on the activity's main
 * looper in the static mHandler, then picks a YSDK platform from the extra string. The caller
 * hears a result only when a message carrying one of the MSG_ codes is handled on that looper, and
 * success reads the token and openid kept in SdkConfigYYB. initImpubicProtectSystem installs a
 * listener that converts YSDK anti-addiction results into AnitRet objects, and the keeper methods
 * tell YSDK when the game starts and ends.
 */
package com.drateno.sdk.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.AntiAddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKImpubicProtectTimerCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKIndentifyUserCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.AccountAdapterBase;
import com.drateno.sdk.basic.SdkConfigYYB;
import com.drateno.sdk.kit.YLog;

public class AccountAdapterYYB extends AccountAdapterBase {

    /**
     * Holds the most recent login extra string. accountLogin writes it, and the handler echoes it
     * back in onLogin and in some failure reports. Because it is static, it is shared across all
     * instances.
     */
    public static String loginType = "0";
    /**
     * These are message codes read from msg.what by the login handler. Any other value falls to
     * the default branch and reports failure code 0.
     */
    public static final int MSG_FAILED = 0;
    public static final int MSG_SUCCESS = 1;
    public static final int MSG_CANCEL = 2;
    public static final int MSG_FAILED_NOT_REALNAME = 3;
    public static final int MSG_USER_NEED_LOGOUT = 4;
    /**
     * These are the accepted values of the login extra: 0 for guest, 1 for WX, 2 for QQ, and 3 to
     * reuse the stored openid.
     */
    private static final String TAG_PLATFORM_GUEST = "0";
    private static final String TAG_PLATFORM_WECHAT = "1";
    private static final String TAG_PLATFORM_QQ = "2";
    private static final String TAG_PLATFORM_AUTO = "3";

    /**
     * Makes no YSDK call. It reports the fixed pair 1, 1 with an empty IndentifyUserInfo when a
     * callback is given, and returns true either way.
     */
    @Override
    public boolean indentifyUser(Activity activity, String extra, ChannelSDKIndentifyUserCallback callback) {
        if (callback != null) {
            callback.onResult(1, 1, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo());
        }
        return true;
    }

    @Override
    public boolean initImpubicProtectSystem(Activity activity, final ChannelSDKImpubicProtectTimerCallback timerCallback, Yodo1ResultCallback callback) {
        // The listener is kept in antiListener and registered with YSDK below. Only results whose
        // ret is 0 are converted and reported.
        antiListener = new AntiAddictListener() {
            @Override
            public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
                if (antiAddictRet.ret == 0) {
                    final ChannelSDKImpubicProtectTimerCallback.AnitRet oldRet = new ChannelSDKImpubicProtectTimerCallback.AnitRet();
                    oldRet.type = antiAddictRet.type;
                    oldRet.title = antiAddictRet.title;
                    oldRet.content = antiAddictRet.content;
                    oldRet.modal = antiAddictRet.modal;
                    // Maps the rule family to a numeric rule. For example, xg_holiday_tip gives
                    // 201 and xg_alltime_noplaytime gives 3101, while an unlisted family leaves
                    // rule as the new AnitRet had it.
                    switch (antiAddictRet.ruleFamily) {
                        case "xg_work_noplay":
                            oldRet.rule = 2101;
                            break;
                        case "xg_holiday_noplay":
                            oldRet.rule = 2101;
                            break;
                        case "xg_work_tip":
                            oldRet.rule = 201;
                            break;
                        case "xg_holiday_tip":
                            oldRet.rule = 201;
                            break;
                        case "xg_guset":
                            oldRet.rule = 2444;
                            break;
                        case "xg_alltime_noplaytime":
                            oldRet.rule = 3101;
                            break;
                        default:
                            break;
                    }
                    if (null != timerCallback)
                        timerCallback.onTimeLimitNotify(oldRet);

                    // Passes the original YSDK result back to YSDK, stamped with the current time
                    // in milliseconds.
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
            }

            @Override
            public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
                // Converts login-limit results with the same rule table and hands them to the same
                // timer callback method as time-limit results.
                if (antiAddictRet.ret == 0) {
                    final ChannelSDKImpubicProtectTimerCallback.AnitRet oldRet = new ChannelSDKImpubicProtectTimerCallback.AnitRet();
                    oldRet.type = antiAddictRet.type;
                    oldRet.title = antiAddictRet.title;
                    oldRet.content = antiAddictRet.content;
                    oldRet.modal = antiAddictRet.modal;
                    switch (antiAddictRet.ruleFamily) {
                        case "xg_work_noplay":
                            oldRet.rule = 2101;
                            break;
                        case "xg_holiday_noplay":
                            oldRet.rule = 2101;
                            break;
                        case "xg_work_tip":
                            oldRet.rule = 201;
                            break;
                        case "xg_holiday_tip":
                            oldRet.rule = 201;
                            break;
                        case "xg_guset":
                            oldRet.rule = 2444;
                            break;
                        case "xg_alltime_noplaytime":
                            oldRet.rule = 3101;
                            break;
                        default:
                            break;
                    }
                    if (null != timerCallback)
                        timerCallback.onTimeLimitNotify(oldRet);

                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
            }
        };
        YSDKApi.setAntiAddictListener(antiListener);
        // Anti-addiction logging is switched on only when SdkConfigYYB.MODE equals ysdktest. Any
        // other value, including null, turns it off, since equals is called on the literal.
        if ("ysdktest".equals(SdkConfigYYB.MODE))
            YSDKApi.setAntiAddictLogEnable(true);
        else
            YSDKApi.setAntiAddictLogEnable(false);


        // Success is reported right after registration, not after any YSDK event.
        if (null != callback)
            callback.onResult(Yodo1ResultCallback.ResultCode.Success, "");
        return true;
    }

    @Override
    public boolean startImpubicProtectKeeper(Activity activity) {
        // Tells YSDK that the game has started and returns true regardless of the outcome.
        YSDKApi.setAntiAddictGameStart();
        return true;
    }

    @Override
    public boolean endImpubicProtectKeeper(Activity activity) {
        YSDKApi.setAntiAddictGameEnd();
        return true;
    }

    @Override
    public boolean login(Activity activity, boolean autoLogin, final String extra, final ChannelSDKLoginCallback callback) {
        YLog.i("ChannelAdapterTXYYByyb 需选择登录类型  params:" + extra);
        // Sets YSDK's sensitive-permission switch on before every login attempt.
        YSDKApi.setSensitivePermissionSwitchStatus(true);
        // Each login replaces the static mHandler with a new Handler on the activity's main
        // looper, so only the latest callback receives results. That callback is used without a
        // null check, so it must be non-null.
        mHandler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int tag = msg.what;
                YLog.i("ChannelAdapterTXYYByyb loginTag = " + tag);
                YLog.i("ChannelAdapterTXYYByyb platform = " + SdkConfigYYB.platform);
                YLog.i("ChannelAdapterTXYYByyb ONLINE_NETWORK = " + SdkConfigYYB.ONLINE_NETWORK);
                switch (tag) {
                    case MSG_USER_NEED_LOGOUT:
                        // Code 5 tells the caller the user must log out. The other branches report
                        // failure codes 0 and 1.
                        callback.onFailed(5, "");
                        break;
                    // Success returns the accessToken and openid held in SdkConfigYYB, together
                    // with the login type string.
                    case MSG_SUCCESS:
                        /*
                        登录成功
                         */
                        callback.onLogin(SdkConfigYYB.accessToken, SdkConfigYYB.openid, loginType + "");

                        break;
                    case MSG_FAILED_NOT_REALNAME:
                        /*
                            登录失败，未实名
                         */
                        callback.onFailed(1, "");
                        break;
                    // Both cancel and missing real name report failure code 1, but only the cancel
                    // case includes loginType.
                    case MSG_CANCEL:
                        /*
                            取消实名，或者登录取消
                         */
                        callback.onFailed(1, "" + loginType);
                        break;
                    case MSG_FAILED:
                        /*
                            登录失败
                         */
                        callback.onFailed(0, "" + loginType);


                        break;
                    default:
                        // Logs whether the message is handled on the main thread, which it always
                        // is for a Handler built on the main looper.
                        YLog.i("ChannelAdapterTXYYBdefault callback " + (Looper.myLooper() == Looper.getMainLooper()));
                        callback.onFailed(0, "");
                        break;
                }

            }
        };
        accountLogin(extra);
        return true;

    }

    private void accountLogin(String extra) {
        // loginType is set before any branch is chosen, so every later message reports this extra,
        // even an invalid one.
        loginType = extra;
        // A null or empty extra fails every isEmpty guard and ends in MSG_FAILED. For example, an
        // extra of 2 calls YSDKApi.login(ePlatform.QQ) and posts nothing to mHandler here.
        if (!TextUtils.isEmpty(extra) && extra.equals(TAG_PLATFORM_GUEST)) {
            YLog.i("ChannelAdapterTXYYByyb  游客登录!!");
            YSDKApi.login(ePlatform.Guest);
        } else if (!TextUtils.isEmpty(extra) && extra.equals(TAG_PLATFORM_WECHAT)) {
            YLog.i("ChannelAdapterTXYYBYYB  WX登录 : " + extra);
            YSDKApi.login(ePlatform.WX);
        } else if (!TextUtils.isEmpty(extra) && extra.equals(TAG_PLATFORM_QQ)) {
            YLog.i("ChannelAdapterTXYYBYYB  QQ登录 : " + extra);
            YSDKApi.login(ePlatform.QQ);
        } else if (!TextUtils.isEmpty(extra) && extra.equals(TAG_PLATFORM_AUTO) && !TextUtils.isEmpty(SdkConfigYYB.openid)) {
            YLog.i("ChannelAdapterTXYYBYYB  自动上一次的登录 : " + extra);
            // sendEmptyMessage only queues the message, so the callback runs later on the main
            // looper, not inside this call.
            mHandler.sendEmptyMessage(MSG_SUCCESS);
        } else {
            YLog.i("ChannelAdapterTXYYBYYB  登录失败 extra错误 : " + extra);
            mHandler.sendEmptyMessage(MSG_FAILED);
        }
    }

    @Override
    public boolean logout(Activity activity, ChannelSDKCallback callback) {
        // Logs out of YSDK and at once reports 1, 0 to the callback, which must be non-null.
        YSDKApi.logout();
        callback.onResult(1, 0, "");
        return true;
    }

    @Override
    public boolean hasSupport() {
        return true;
    }

    @Override
    public void submitUser(Activity activity, User user) {
        // The role creation time defaults to now. A non-empty value must parse as a long, or
        // parseLong throws NumberFormatException.
        long roleCTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(user.getRoleCTime())) {
            roleCTime = Long.parseLong(user.getRoleCTime());
        }
        // The game server id fills both of the first two arguments, and -1L and null fill the last
        // two.
        YSDKApi.reportGameRoleInfo(user.getGameServerId(), user.getGameServerId(), user.getPlayerId(), user.getNickName(),
                roleCTime, user.getLevel(), -1L, null);
    }

    /**
     * This field is assigned in login before accountLogin posts to it. Because it is static and
     * public, it outlives a single adapter instance.
     */
    public static Handler mHandler;
    /**
     * Holds the listener built by initImpubicProtectSystem, which each call to that method
     * replaces.
     */
    public AntiAddictListener antiListener;
}
