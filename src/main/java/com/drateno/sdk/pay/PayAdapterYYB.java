/*
 * Adapts the shared payment flow to the YSDK payment API. pay() stores the caller's callback,
 * activity and order id in fields. It then starts either a virtual-currency recharge or a direct
 * goods purchase, depending on SdkConfigYYB.PAYTYPE, and both paths report to the one payListener.
 * That listener turns each payment notification into at most one callback result and then clears
 * the stored callback and activity. In virtual mode a success is reported only after orderVerify()
 * posts the stored order id to the server and the reply confirms it. createOrderExtra() builds the
 * order's query string with the same price and zone rules as pay().
 */
package com.drateno.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.drateno.android.ops.net.HttpListener;
import com.drateno.android.ops.net.Yodo1HttpManage;
import com.drateno.android.ops.net.Yodo1OPSBuilder;
import com.drateno.android.ops.net.Yodo1SDKResponse;
import com.drateno.nohttp.NoHttp;
import com.drateno.nohttp.RequestMethod;
import com.drateno.nohttp.rest.Request;
import com.drateno.nohttp.rest.Response;
import com.drateno.sdk.account.AccountAdapterYYB;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKImpubicProtectPaymentCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.drateno.sdk.basic.SdkConfigYYB;
import com.drateno.sdk.kit.MD5EncodeUtil;
import com.drateno.sdk.kit.YLog;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.w3c.dom.Element;

public class PayAdapterYYB extends PayAdapterBase {

    /**
     * Read only by the login-expired branch of the listener, which passes it to callLogin; it is
     * cleared together with the callback after every outcome.
     */
    private Activity activity;

    /**
     * Set by pay() and cleared after each outcome, so a notification that arrives with no pay() in
     * progress finds null and reports nothing.
     */
    private ChannelSDKCallback callback;

    /**
     * Order id of the latest pay() call; orderVerify() signs and posts this field, so verification
     * is only meaningful after pay() has set it.
     */
    private String orderId;

    /**
     * Single listener shared by both purchase paths. When ret.ret is 0 the outcome is chosen by
     * payState, otherwise by ret.flag. Results go to the callback as (status, code, message), with
     * status 1 on the success path, 2 on the cancel paths and 0 on all others.
     */
    private PayListener payListener = new PayListener() {

        @Override
        public void OnPayNotify(PayRet ret) {
            YLog.i("ChannelAdapterTXYYBOnPayNotify 用户支付信息：" + ret.toString());
            if (ret.ret == 0) {
                switch (ret.payState) {
                    case 0://成功
                        // In virtual mode success waits for the server's confirmation; in any
                        // other mode it is reported at once. needVerifyOrder ignores its argument,
                        // so passing null does not change the answer.
                        if (needVerifyOrder(null)) {
                            orderVerify(new HttpListener<String>() {
                                @Override
                                public void onSucceed(int what, Response<String> response) {
                                    YLog.d("onSucceed verifyOrder = " + response.get());
                                    Yodo1SDKResponse yodo1SDKResponse = Yodo1HttpManage.getInstance().getResponseObject(1, response);
                                    String result = yodo1SDKResponse.getResponseString();
                                    try {
                                        JSONObject json = new JSONObject(result);
                                        String status = json.optString("status");
                                        String errorCode = json.optString("error_code");
                                        // optString yields an empty string for a missing key, so a
                                        // reply without error_code falls to the last branch and
                                        // reports failure with the raw text. Example:
                                        // {"error_code":"0","status":"4"} gives onResult(1, 0,
                                        // ""), while error_code "0" with status "2" gives
                                        // onResult(0, 203, "").
                                        if ("0".equals(errorCode)) {
                                            if ("3".equals(status) || "4".equals(status) || "7".equals(status)) {
                                                if (callback != null) {
                                                    callback.onResult(1, 0, "");
                                                }
                                            } else {
                                                if (callback != null) {
                                                    callback.onResult(0, 203, "");
                                                }
                                            }
                                        } else if ("10".equals(errorCode)) {
                                            if (callback != null) {
                                                callback.onResult(0, 203, "");
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onResult(0, 203, result);
                                            }
                                        }
                                    } catch (Exception e) {
                                        YLog.d("ChannelAdapterTXYYB", e);
                                        if (callback != null) {
                                            callback.onResult(0, 203, result);
                                        }
                                    }

                                    // Cleared after the result is delivered, so a repeated
                                    // notification finds no callback and cannot report twice.
                                    callback = null;
                                    activity = null;
                                }

                                @Override
                                public void onFailed(int what, Response<String> response) {
                                    YLog.d("onFailed verifyOrder = " + response.get());
                                    if (callback != null) {
                                        callback.onResult(0, 203, "");
                                    }
                                    callback = null;
                                    activity = null;
                                }
                            });
                        } else {
                            if (callback != null) {
                                callback.onResult(1, 0, "");
                            }
                            callback = null;
                            activity = null;
                        }
                        break;
                    case 1://取消
                        YLog.w("ChannelAdapterTXYYB用户取消支付：" + ret.toString());
                        if (callback != null) {
                            callback.onResult(2, ret.payState, ret.toString());
                        }
                        callback = null;
                        activity = null;
                        break;
                    case 2://错误
                    default:
                        YLog.w("ChannelAdapterTXYYB支付异常" + ret.toString());
                        if (callback != null) {
                            callback.onResult(0, ret.payState, ret.toString());
                        }
                        callback = null;
                        activity = null;
                        break;
                }
            } else {

                // These flags are reported with status 2, like a cancelled payState, and the flag
                // is passed as the code.
                if (ret.flag == 1001 || ret.flag == 4001 || ret.flag == 2002 || ret.flag == 2003) {//用户取消支付
                    YLog.w("ChannelAdapterTXYYB用户取消支付：" + ret.toString());
                    if (callback != null) {
                        callback.onResult(2, ret.flag, ret.toString());
                    }
                    callback = null;
                    activity = null;
                } else if (ret.flag == 3100 || ret.flag == 3101) {
                    YLog.w("ChannelAdapterTXYYB登录态过期，请重新登录：" + ret.toString());
                    // The pending purchase fails with the flag as its code before the login
                    // starts again.
                    if (callback != null) {
                        callback.onResult(0, ret.flag, ret.toString());
                    }
                    // The activity must still be set at this point because callLogin reads it;
                    // nulling it first would pass null to the login method.
                    callback = null;
                    //重新拉起登录
                    callLogin(activity);
                    activity = null;
                } else {
                    YLog.w("ChannelAdapterTXYYB支付异常" + ret.toString());
                    if (callback != null) {
                        callback.onResult(0, ret.flag, ret.toString());
                    }
                    callback = null;
                    activity = null;
                }
            }
        }
    };

    /**
     * Approves every request without inspecting any argument.
     */
    @Override
    public boolean checkImpubicProtectPayRequest(Activity activity, ChannelPayInfo channelPayInfo, Element xmlData, ChannelSDKImpubicProtectPaymentCallback callback) {
        return true;
    }

    @Override
    public void pay(Activity activity, ChannelPayInfo channelPayInfo, Element xmlData, String psInfo, User user, ChannelSDKCallback callback) {
        // A second pay() before the first completes replaces this state, so only the latest caller
        // is notified.
        this.callback = callback;
        this.activity = activity;
        orderId = channelPayInfo.getOrderId();
        String zoneId = user.getGameServerId();
        // A blank game server id, or the literal text "null", falls back to zone "1";
        // createOrderExtra applies the same rule so both agree on the zone.
        if (TextUtils.isEmpty(zoneId) || "null".equals(zoneId)) {
            zoneId = "1";
        }
        // The order id is passed as the extra data on either purchase path.
        String ysdkExt = orderId;
        YLog.i("ChannelAdapterTXYYBYSDK, zoneId = " + zoneId);
        // The price is multiplied by ten, truncated toward zero and floored at 1: 6.0 gives 60,
        // while 0.05 gives 0 and is raised to 1.
        int showPrice = (int) (channelPayInfo.getProductPrice() * 10);
        if (showPrice < 1) {
            showPrice = 1;
        }

        YLog.i("ChannelAdapterTXYYBSdkConfigYYB.PAYTYPE==" + SdkConfigYYB.PAYTYPE);
        // Only the exact value "virtual" recharges, with the amount passed as a string; every
        // other PAYTYPE value, including null, takes the direct purchase path.
        if ("virtual".equals(SdkConfigYYB.PAYTYPE)) {
            YSDKApi.recharge(zoneId, String.valueOf(showPrice), false, null, ysdkExt, payListener);
        } else {
            // This only logs an error; the direct purchase still proceeds.
            if (SdkConfigYYB.ONLINE_NETWORK) {
                YLog.e("ChannelAdapterTXYYB  请配置virtual属性，网游不能使用sdk直购方式，仅单机游戏可用，否则可能审核被拒");
            }

            // One unit priced at the scaled amount, bought with the midasAppkey from SdkConfigYYB.
            PayItem payItem = new PayItem();
            payItem.id = channelPayInfo.getProductId();
            payItem.name = channelPayInfo.getProductName();
            payItem.desc = channelPayInfo.getProductDesc();
            payItem.price = showPrice;
            payItem.num = 1;

            YSDKApi.buyGoods(false, zoneId, payItem, SdkConfigYYB.midasAppkey, null, ysdkExt, ysdkExt, payListener);
        }
    }

    /**
     * needQueryOrder and needVerifyOrder are complementary: exactly one of them is true for any
     * PAYTYPE.
     */
    @Override
    public boolean needQueryOrder(Activity activity) {
        return !"virtual".equals(SdkConfigYYB.PAYTYPE);
    }

    @Override
    public boolean needVerifyOrder(Activity activity) {
        return "virtual".equals(SdkConfigYYB.PAYTYPE);
    }


    /**
     * Joins the login values from SdkConfigYYB with zone and amount into a key=value string,
     * recomputing both with pay()'s rules so amt matches the charged price. loginway is "qq" when
     * platform is 1 and "wechat" otherwise; game_type follows ONLINE_NETWORK. Example: price 6.0
     * and a blank server id give "...&zoneid=1&amt=60&...".
     */
    @Override
    public String createOrderExtra(ChannelPayInfo channelPayInfo, User user) {
        int showPrice = (int) (channelPayInfo.getProductPrice() * 10);
        if (showPrice < 1) {
            showPrice = 1;
        }
        String zoneId = user.getGameServerId();
        if (TextUtils.isEmpty(zoneId) || "null".equals(zoneId)) {
            zoneId = "1";
        }

        String loginway = "wechat";
        if (SdkConfigYYB.platform == 1) {
            loginway = "qq";
        }
        String type = "offline";
        if (SdkConfigYYB.ONLINE_NETWORK) {
            type = "online";
        }
        YLog.e("ChannelAdapterTXYYBSdkConfigYYB.PAYTYPE==" + SdkConfigYYB.PAYTYPE);
        return "openid=" + SdkConfigYYB.openid +
                "&openkey=" + SdkConfigYYB.accessToken +
                "&pfkey=" + SdkConfigYYB.pf_key +
                "&pf=" + SdkConfigYYB.pf +
                "&pay_token=" + SdkConfigYYB.payToken +
                "&zoneid=" + zoneId +
                "&amt=" + showPrice +
                "&appid=" + SdkConfigYYB.offerId +
                "&loginway=" + loginway +
                "&game_type=" + type +
                "&pay_type=" + SdkConfigYYB.PAYTYPE +
                "&mode=" + SdkConfigYYB.MODE;
    }


    /**
     * Sign is the MD5 of "payment" followed by the order id. The body
     * {"data":{"orderid","needSyncToServer":true,"extra":{"platform"}},"sign"} is posted as plain
     * text to the syncOrderInfo URL. The given listener receives the reply.
     */
    private void orderVerify(HttpListener<String> listener) {
        String url = Yodo1OPSBuilder.getInstance().syncOrderInfo();
        String strAction = "payment";
        String sign = MD5EncodeUtil.MD5Encode(strAction + orderId);
        String loginway = "wechat";
        if (SdkConfigYYB.platform == 1) {
            loginway = "qq";
        }

        JSONObject postJson = new JSONObject();
        JSONObject dataJson = new JSONObject();
        JSONObject extraJson = new JSONObject();
        try {
            dataJson.put("orderid", orderId);
            dataJson.put("needSyncToServer", true);
            extraJson.put("platform", loginway);
            dataJson.put("extra", extraJson);

            postJson.put("data", dataJson);
            postJson.put("sign", sign);
        } catch (Exception e) {
            YLog.d("ChannelAdapterTXYYB", e);
        }

        String submitStr = postJson.toString();
        YLog.i("ChannelAdapterTXYYB submit str=" + submitStr + " url:" + url);
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setDefineRequestBody(submitStr, "text/plain;charset=UTF-8");
        Yodo1HttpManage.getInstance().connect(0, request, listener, true);
    }

    /**
     * Starts login by reflection. It looks up Yodo1AccountHelper.login(Activity, boolean, int,
     * String), creates the helper through its no-argument constructor and calls it with false, 0
     * and AccountAdapterYYB.loginType. Any failure, such as the class or method being absent, is
     * printed and swallowed, so no login starts and nothing is reported.
     */
    public void callLogin(Activity activity) {
        try {
            Class clz = Class.forName("com.drateno.android.sdk.helper.Yodo1AccountHelper");
            Method method = clz.getDeclaredMethod("login", Activity.class, boolean.class, int.class, String.class);
            Object accountHelper = clz.newInstance();
            method.invoke(accountHelper, activity, false, 0, AccountAdapterYYB.loginType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
