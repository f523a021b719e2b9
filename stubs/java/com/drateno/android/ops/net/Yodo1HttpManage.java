/*
 * Stand-in for the publisher's HTTP client and order server, which cannot be reached from this
 * build; requests are answered in process.
 */
package com.drateno.android.ops.net;

import com.drateno.nohttp.rest.Request;
import com.drateno.nohttp.rest.Response;
import com.drateno.sdk.kit.MD5EncodeUtil;
import com.tencent.ysdk.api.YSDKApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Answers the order server's requests at once on the caller's thread. An order counts as paid when
 * the YSDK stand-in took its payment; an activation code is good once, and only when a test issued
 * it.
 */
public class Yodo1HttpManage {

    private static final Yodo1HttpManage INSTANCE = new Yodo1HttpManage();

    private final Map<String, JSONObject> activationCodes = new HashMap<>();

    public static Yodo1HttpManage getInstance() {
        return INSTANCE;
    }

    public void issueActivationCode(String code, JSONObject reward, String rewardDes) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("reward", reward);
            entry.put("rewardDes", rewardDes);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        activationCodes.put(code, entry);
    }

    public void connect(int what, Request<String> request, HttpListener<String> listener, boolean isShowDialog) {
        JSONObject body;
        try {
            body = new JSONObject(request.getBody());
        } catch (Exception e) {
            listener.onFailed(what, new Response<>("{\"error\":\"bad request body\"}"));
            return;
        }
        if (Yodo1OPSBuilder.SYNC_ORDER_INFO.equals(request.url())) {
            JSONObject data = body.optJSONObject("data");
            String orderId = data == null ? "" : data.optString("orderid");
            if (!MD5EncodeUtil.MD5Encode("payment" + orderId).equals(body.optString("sign"))) {
                listener.onFailed(what, new Response<>("{\"error\":\"bad sign\"}"));
            } else if (YSDKApi.isPaid(orderId)) {
                listener.onSucceed(what, new Response<>("{\"error_code\":\"0\",\"status\":\"3\"}"));
            } else {
                listener.onSucceed(what, new Response<>("{\"error_code\":\"10\"}"));
            }
        } else if (Yodo1OPSBuilder.VERIFY_ACTIVATION_CODE.equals(request.url())) {
            JSONObject entry = activationCodes.remove(body.optString("code"));
            try {
                if (entry == null) {
                    entry = new JSONObject().put("error_code", "-1").put("error", "invalid activation code");
                } else {
                    entry.put("error_code", "0");
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            listener.onSucceed(what, new Response<>(entry.toString()));
        } else {
            listener.onFailed(what, new Response<>("{\"error\":\"not found\"}"));
        }
    }

    public Yodo1SDKResponse getResponseObject(int what, Response<String> response) {
        return new Yodo1SDKResponse(response.get());
    }
}
