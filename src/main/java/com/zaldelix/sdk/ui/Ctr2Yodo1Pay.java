/*
 * Handles in-app purchases: it keeps the product catalogue, gates each purchase through
 * Ctr2Yodo1AntiAddiction, and turns Yodo1Purchase results into native callbacks on Ctr2Yodo1SDK.
 * init requests product data, and the reply fills productMap by productId. pay then looks up the
 * product's price and asks for spending verification; only when onVerifyPaymentAmount succeeds
 * does it run the stored callback that calls Yodo1Purchase.purchase. Purchase, restore and
 * missing-order results come back under ObjectName and MethodPay through yodo1Callback, which
 * picks a handler by the result flag. runningProductId and payCheckCallback are shared static
 * state, so only one purchase check is tracked at a time.
 */
package com.zaldelix.sdk.ui;

import com.drateno.bridge.api.Yodo1BridgeUtils;
import com.drateno.bridge.api.Yodo1Purchase;
import com.zaldelix.zframework.billing.Yodo1SDKHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ctr2Yodo1Pay {
	public final static String ObjectName = "Yodo1Pay";

	public final static String MethodPay = "MethodPay";

	/**
	 * Pay type values. onPurchased only logs payType, and payCheck passes PayType_PayTypeChannel
	 * when it reports a failure itself.
	 */
	public final static int PayType_PayTypeChannel = 3;
	public final static int PayType_PayTypeWechat = 1;
	public final static int PayType_PayTypeAlipay = 2;
	public final static int PayType_PayTypeSMS = 4;

	/**
	 * Result flags carried in Ctr2Yodo1Result.flag for MethodPay callbacks and matched in
	 * yodo1Callback.
	 */
	public final static int Yodo1U3dSDK_ResulType_Payment = 2001;
	public final static int Yodo1U3dSDK_ResulType_RestorePayment = 2002;
	public final static int Yodo1U3dSDK_ResulType_RequestProductsInfo = 2003;
	public final static int Yodo1U3dSDK_ResulType_VerifyProductsInfo = 2004;
	public final static int Yodo1U3dSDK_ResulType_LossOrderIdQuery = 2005;
	public final static int Yodo1U3dSDK_ResulType_QuerySubscriptions = 2006;
	public final static int Yodo1U3dSDK_ResulType_FetchPromotionVisibility = 2007;
	public final static int Yodo1U3dSDK_ResulType_FetchStorePromotionOrder = 2008;
	public final static int Yodo1U3dSDK_ResulType_UpdateStorePromotionVisibility = 2009;
	public final static int Yodo1U3dSDK_ResulType_UpdateStorePromotionOrder = 2010;
	public final static int Yodo1U3dSDK_ResulType_GetPromotionProduct = 2011;
	public final static int Yodo1U3dSDK_ResulType_ValidatePayment = 2012;
	public final static int Yodo1U3dSDK_ResulType_SendGoodsOver = 2013;
	public final static int Yodo1U3dSDK_ResulType_SendGoodsFail = 2014;

    /**
     * Set by payCheck and run by onVerifyPaymentAmount on success. A later payCheck replaces both
     * this and runningProductId, so the purchase that starts is for the latest product id.
     */
    static Runnable payCheckCallback;
    static String runningProductId;
    /**
     * Product JSON keyed by productId and filled only by onQueryProductInfo; payCheck and
     * onPurchased read its "price" and "ProductType" fields.
     */
    static Map<String, JSONObject> productMap = new HashMap<>();

    /**
     * Requests the catalogue at startup so that productMap can hold prices before the first pay
     * call.
     */
    static void init() {
        requestProducts();
    }

    static void payCheck(String productId, Runnable payCheckCallback) {
        Ctr2Yodo1Pay.runningProductId = productId;
        Ctr2Yodo1Pay.payCheckCallback = payCheckCallback;
        Yodo1SDKHelper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The price stays 0 when the product is unknown, is null, or has no "price" field.
                double price = 0;
                if (productMap.containsKey(runningProductId)) {
                    JSONObject object = productMap.get(runningProductId);
                    if (object != null) {
                        if (object.has("price")) {
                            price = object.optDouble("price");
                        }
                    }
                }

                // Example: productMap has no entry for the id, so price is 0. Unless whitePackage
                // is set, onPurchased gets result 0 and takes its default branch, so native code
                // receives payFail for that product and the store is never asked.
                if (!Ctr2Yodo1SDK.whitePackage && price <= 0) {
                    Yodo1BridgeUtils.log("No ProductData");
                    onPurchased(0, "", runningProductId, "", PayType_PayTypeChannel);
                    return;
                }

                // The purchase itself waits for onVerifyPaymentAmount. A whitePackage session
                // reaches this line even with a price of 0.
                Ctr2Yodo1AntiAddiction.verifyPurchase(price);
            }
        });
    }

    /**
     * The callback reads runningProductId when it runs, not productId, so a newer payCheck before
     * verification makes it buy the newer product.
     */
    public static void pay(String productId) {
        payCheck(productId, new Runnable() {
            @Override
            public void run() {
                Yodo1Purchase.purchase(runningProductId, ObjectName, MethodPay);
            }
        });
    }

	public static void requestProducts(){
		Yodo1SDKHelper.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Yodo1Purchase.requestProductsData(ObjectName,MethodPay);
			}
		});
	}

	public static void requestProductById(final String productId){
		Yodo1SDKHelper.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Yodo1Purchase.requestProductsDataById(productId,ObjectName,MethodPay);
			}
		});
	}

	/**
	 * Called by Ctr2Yodo1Login once a login is reported. The reply is handled by onQueryMissOrder
	 * when it arrives with the LossOrderIdQuery flag.
	 */
	public static void queryMissorder(){
		Yodo1SDKHelper.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Yodo1Purchase.queryMissOrder(ObjectName,MethodPay);
			}
		});
	}

	public static void restoreProduct(){
		Yodo1SDKHelper.mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Yodo1Purchase.restorePurchases(ObjectName,MethodPay);
			}
		});
	}

    static void onVerifyPaymentAmount(boolean success, String message) {
        Yodo1BridgeUtils.log("Ctr2Yodo1Pay onVerifyPaymentAmount : success " + success + ", message : " + message);
        if (success) {
            // The callback is null until the first payCheck; in that case the verification result
            // is only logged.
            if (payCheckCallback != null) {
                payCheckCallback.run();
            }
        } else {
            // A guest gets an alert, and dismissing it with any button restarts identity
            // verification. Other users get the message through native onImpubicProtectPay.
            if (Ctr2Yodo1AntiAddiction.isGuest) {
                Ctr2Yodo1Utils.showAlert("警告", message, "好的", "", "", new Ctr2Yodo1Utils.AlertCallback() {
                    @Override
                    public void onResult(int index) {
                        Ctr2Yodo1Login.startIndentifyUser();
                    }
                });
            } else {
                Ctr2Yodo1SDK.onImpubicProtectPay(Ctr2Yodo1Utils.wrapString(message));
            }
        }
    }

    static void onPurchased(int resultCode, String orderId, String productId, String extra, int payType) {
        Yodo1BridgeUtils.log("Ctr2Yodo1Pay onPurchased : resultCode " + resultCode + ", orderId : " + orderId + ", productId : " + productId + ", extra : " + extra + ", payType : " + payType);

        switch (resultCode) {
            case 1: {
                // Native code hears of success before the receipt report and before sendGoods.
                Ctr2Yodo1SDK.paySuccess(productId);

                if (productMap.containsKey(productId)) {
                    JSONObject object = productMap.get(productId);
                    if (object != null) {
                        if (object.has("price")) {
                            double price = object.optDouble("price");
                            if (price > 0) {
                                // ProductType is read with optInt, so a missing field is reported
                                // as "0". Receipts are sent only for known products with a
                                // positive price.
                                Ctr2Yodo1AntiAddiction.reportProductReceipt(orderId, productId, object.optInt("ProductType") + "", price);
                            }
                        }
                    }
                }


                Yodo1BridgeUtils.log("sdk通知支付成功，开始和ops校验订单... ");
                Yodo1Purchase.sendGoods(new String[]{orderId});
            }
            break;
            case 2: {
                Yodo1BridgeUtils.log("sdk通知取消支付 ");
                Ctr2Yodo1SDK.payCancel(productId);
            }
            break;
            // Any code other than 1 or 2 is reported as payFail, including the 0 that payCheck
            // sends for a product without a price.
            default: {
                Yodo1BridgeUtils.log("sdk通知支付失败 ");
                Ctr2Yodo1SDK.payFail(productId);
            }
            break;
        }
    }

    static void onQueryProductInfo(int resultCode, JSONArray products) {
        Yodo1BridgeUtils.log("Ctr2Yodo1Pay onQueryProductInfo : resultCode " + resultCode + ", products : " + products);
        // The do/while(false) block lets the checks leave early with break, so a failed result or
        // a null array leaves productMap untouched.
        do {
            if (resultCode != 1) {
                break;
            }

            if (products == null) {
                break;
            }

            // Walks the array from last to first and skips entries that are not objects or lack
            // productId. Because put overwrites, the earliest entry wins for duplicate ids: for
            // [{A, price 1}, {A, price 2}], index 1 is stored first and index 0 then replaces it,
            // leaving price 1.
            int i = products.length() - 1;
            while (i >= 0) {
                JSONObject jobj = products.optJSONObject(i);
                if (jobj == null) {
                    i -= 1;
                    continue;
                }

                if (!jobj.has("productId")) {
                    i -= 1;
                    continue;
                }

                String productId = jobj.optString("productId");
                Yodo1BridgeUtils.log("Ctr2Yodo1Pay onQueryProductInfo : productId " + productId);
                productMap.put(productId, jobj);

                i -= 1;
            }
        } while (false);
    }
	
	static void onRestorePurchased(int resultCode, JSONArray products){
        Yodo1BridgeUtils.log("Ctr2Yodo1Pay onRestorePurchased : resultCode " + resultCode + ", products : " + products);

		//通知商品恢复购买
        Yodo1BridgeUtils.log("商品恢复购买通知 ");

        do {
            if (resultCode != 1) {
                break;
            }

            if (products == null) {
                break;
            }

            // Ids are joined in reverse array order with a trailing comma, so products A then B
            // give "B,A,". That whole string goes to paySuccess in one call, and nothing is sent
            // when no entry has a productId.
            int i = products.length() - 1;
            String productIds = "";
            while (i >= 0) {
                JSONObject jobj = products.optJSONObject(i);
                if (jobj == null) {
                    i -= 1;
                    continue;
                }

                if (!jobj.has("productId")) {
                    i -= 1;
                    continue;
                }

                String productId = jobj.optString("productId");
                productIds += productId + ",";
                i -= 1;
            }
            if (productIds.length() > 0) {
                Ctr2Yodo1SDK.paySuccess(productIds);
            }
        } while (false);
    }
	
	static void onQueryMissOrder(int resultCode, JSONArray products)
	{
        Yodo1BridgeUtils.log("Ctr2Yodo1Pay onQueryMissOrder : resultCode " + resultCode + ", products : " + products);

        do {
            if (resultCode != 1) {
                break;
            }

            if (products == null) {
                break;
            }

            // Uses the same reverse walk and comma joining as onRestorePurchased, but the result
            // goes to payLoss.
            int i = products.length() - 1;
            String productIds = "";
            while (i >= 0) {
                JSONObject jobj = products.optJSONObject(i);
                if (jobj == null) {
                    i -= 1;
                    continue;
                }

                if (!jobj.has("productId")) {
                    i -= 1;
                    continue;
                }

                String productId = jobj.optString("productId");
                productIds += productId + ",";

                // The inner do/while(false) reports a receipt only when the entry has a positive
                // price. It uses the entry's own orderId and ProductType rather than productMap.
                do {
                    if (!jobj.has("price")) {
                        break;
                    }

                    double price = jobj.optDouble("price");
                    if (price <= 0) {
                        break;
                    }

                    Ctr2Yodo1AntiAddiction.reportProductReceipt(jobj.optString("orderId"), jobj.optString("productId"), jobj.optInt("ProductType") + "", price);
                } while (false);

                i -= 1;
            }

            if (productIds.length() > 0) {
                Ctr2Yodo1SDK.payLoss(productIds);
            }
        } while (false);
    }

    static void onSendGoods(int resultCode, String errorMsg) {

    }

    static void onSendGoodsFail(int resultCode, String errorMsg) {

    }
	
	public static void yodo1Callback(String methodName,Ctr2Yodo1Result result){
		switch (methodName){
			case MethodPay:{
				switch (result.flag) {
					case Yodo1U3dSDK_ResulType_Payment : {
						// The product id comes from the "uniformProductId" key, not from
						// "productId".
						onPurchased(result.resultCode,
								result.getStringValue("orderId"),
								result.getStringValue("uniformProductId"),
								result.getStringValue("extra"),
								result.getIntValue("payType"));
					}
					break;
					case Yodo1U3dSDK_ResulType_RestorePayment: {
						onRestorePurchased(result.resultCode,result.aryData);
					}
					break;
					case Yodo1U3dSDK_ResulType_RequestProductsInfo: {
						onQueryProductInfo(result.resultCode,result.aryData);
					}
					break;
					case Yodo1U3dSDK_ResulType_VerifyProductsInfo: {
                    }
                    break;
                    case Yodo1U3dSDK_ResulType_LossOrderIdQuery: {
                        //查询缺单结果
                        onQueryMissOrder(result.resultCode, result.aryData);
					}
					break;
					case Yodo1U3dSDK_ResulType_QuerySubscriptions: {
					}
					break;
					case Yodo1U3dSDK_ResulType_FetchPromotionVisibility: {
					}
					break;
					case Yodo1U3dSDK_ResulType_FetchStorePromotionOrder: {
					}
					break;
					case Yodo1U3dSDK_ResulType_UpdateStorePromotionVisibility: {
					}
					break;
					case Yodo1U3dSDK_ResulType_UpdateStorePromotionOrder: {
					}
					break;
					case Yodo1U3dSDK_ResulType_GetPromotionProduct: {
					}
					break;
					case Yodo1U3dSDK_ResulType_ValidatePayment: {
					}
					break;
					case Yodo1U3dSDK_ResulType_SendGoodsOver :{
                        onSendGoods(result.resultCode,result.errorMsg);
                    }
                    break;
                    case Yodo1U3dSDK_ResulType_SendGoodsFail :{
                        onSendGoodsFail(result.resultCode, result.errorMsg);
                    }
                    break;
                    default: {
                        break;
                    }
                }
            }
            break;
        }
    }
}
