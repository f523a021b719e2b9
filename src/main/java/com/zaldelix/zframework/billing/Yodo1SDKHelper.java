/*
 * Connects the game's billing manager to the payment layer. Product requests, restores and
 * purchases are forwarded to static Ctr2Yodo1Pay calls with no result handled here. The
 * constructor publishes the activity in a static field.
 */
package com.zaldelix.zframework.billing;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.drateno.bridge.api.Yodo1BridgeUtils;
import com.zaldelix.sdk.ui.Ctr2Yodo1Pay;

/**
 * The game's billing manager on the Drateno SDK; it also holds the activity the SDK layer runs on.
 */
public class Yodo1SDKHelper extends ZBillingManager {

    public static Activity mainActivity;

    public Yodo1SDKHelper(Activity activity, GLSurfaceView view) {
        super(activity, view);
        // Static, so each new helper replaces the activity seen by every reader of mainActivity.
        mainActivity = activity;
        // available is set true at once, without asking the SDK, so billing counts as usable
        // immediately.
        available = true;
    }

    @Override
    public void requestProductsData() {
        Ctr2Yodo1Pay.requestProducts();
    }

    @Override
    public void restorePurchases() {
        Ctr2Yodo1Pay.restoreProduct();
    }

    @Override
    public boolean showProcessingOnProductsRequest() {
        return false;
    }

    @Override
    public boolean showProcessingOnPurchase() {
        return false;
    }

    @Override
    public void purchase(String productId) {
        Ctr2Yodo1Pay.pay(productId);
    }

    public static void addVideoAdReward() {
        Yodo1BridgeUtils.log("Yodo1SDKHelper addVideoAdReward: rewarded video watched, reward granted");
    }
}
