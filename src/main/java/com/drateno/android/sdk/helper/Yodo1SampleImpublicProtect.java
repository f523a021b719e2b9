/*
 * Implements the anti-addiction interface using the shared account adapter from Yodo1AccountHelper
 * and the payment module's pay adapter. Identification, system setup and playtime tracking are
 * handed to the account adapter, and its callbacks here only log. Payment checks and the
 * unsupported queries answer the game through Yodo1SampleGameSDK.send, with appKey and unityMsgObj
 * used as the target object and method and flag 0.
 */
package com.drateno.android.sdk.helper;

import com.drateno.bridge.interfaces.Yodo1ImpubicProtectInterface;
import com.drateno.sdk.adapter.callback.ChannelSDKImpubicProtectTimerCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKIndentifyUserCallback;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.kit.YLog;

/**
 * The anti-addiction module of this build, through the YYB adapters' hooks. The channel answers no
 * queries for remaining time, remaining cost or config.
 */
public class Yodo1SampleImpublicProtect implements Yodo1ImpubicProtectInterface {

    @Override
    public void indentifyUser(String appKey, String channel, String json) {
        // The json string goes to the adapter as given; the result and code are only logged, so
        // the game gets no reply.
        Yodo1AccountHelper.accountAdapter.indentifyUser(Yodo1SampleGameSDK.activity, json,
                new ChannelSDKIndentifyUserCallback() {
                    @Override
                    public void onResult(int result, int code, IndentifyUserInfo info) {
                        YLog.i("Yodo1SampleImpublicProtect indentifyUser result " + result + ", code " + code);
                    }
                });
    }

    @Override
    public void createImpubicProtectSystem(int appKey, String channel, String json) {
        // Time-limit notices and the creation result from the adapter are logged, not forwarded to
        // the game.
        Yodo1AccountHelper.accountAdapter.initImpubicProtectSystem(Yodo1SampleGameSDK.activity,
                new ChannelSDKImpubicProtectTimerCallback() {
                    @Override
                    public void onTimeLimitNotify(AnitRet ret) {
                        YLog.i("Yodo1SampleImpublicProtect time limit, rule " + ret.rule + ": " + ret.title
                                + " " + ret.content);
                    }
                }, new Yodo1ResultCallback() {
                    @Override
                    public void onResult(ResultCode code, String msg) {
                        YLog.i("Yodo1SampleImpublicProtect created: " + code);
                    }
                });
    }

    @Override
    public void startPlaytimeKeeper(String appKey, String channel) {
        // This uses the stored activity, so onCreate or onResume must have run.
        Yodo1AccountHelper.accountAdapter.startImpubicProtectKeeper(Yodo1SampleGameSDK.activity);
    }

    @Override
    public void setPlaytimeNotifyTime(long mills) {
        YLog.i("Yodo1SampleImpublicProtect playtime notify time " + mills + " ms");
    }

    @Override
    public void verifyPaymentAmount(double money, String appKey, String unityMsgObj) {
        ChannelPayInfo info = new ChannelPayInfo();
        // The pay info carries only the price, and null goes in for the last two arguments of the
        // check.
        info.setProductPrice(money);
        boolean allowed = Yodo1SamplePayment.payAdapter.checkImpubicProtectPayRequest(Yodo1SampleGameSDK.activity,
                info, null, null);
        // The check's boolean becomes resultCode 1 or 0, with a message only on refusal; a refused
        // 648.0 sends resultCode 0 and "payment refused".
        Yodo1SampleGameSDK.send(appKey, unityMsgObj, 0, allowed ? 1 : 0, allowed ? "" : "payment refused");
    }

    private static void unsupported(String appKey, String unityMsgObj, String query) {
        // Queries the channel cannot answer still get a reply with resultCode 0, so the game
        // receives a result instead of waiting.
        Yodo1SampleGameSDK.send(appKey, unityMsgObj, 0, 0, "the YYB channel has no " + query);
    }

    @Override
    public void queryPlayerRemainingTime(String appKey, String unityMsgObj) {
        unsupported(appKey, unityMsgObj, "remaining time query");
    }

    @Override
    public void queryPlayerRemainingCost(String appKey, String unityMsgObj) {
        unsupported(appKey, unityMsgObj, "remaining cost query");
    }

    @Override
    public void queryImpubicProtectConfig(String appKey, String unityMsgObj) {
        unsupported(appKey, unityMsgObj, "anti-addiction config query");
    }
}
