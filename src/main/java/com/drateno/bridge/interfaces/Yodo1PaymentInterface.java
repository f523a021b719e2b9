package com.drateno.bridge.interfaces;

/**
 * Payment services. In every purchase the cbId names the object and the payload the method that
 * receive the result; the other asynchronous calls take that pair as their last two arguments.
 */
public interface Yodo1PaymentInterface {

    void purchase(String productId, String cbId, String payload);

    void purchase(String productId, double price, String cbId, String payload);

    /**
     * cbId and payload are not adjacent in this overload, nor in those with currency.
     */
    void purchase(String productId, String cbId, String channel, String payload);

    void purchase(String productId, int quantity, String cbId, String currency, String payload);

    void purchase(String productId, double price, int quantity, String cbId, String currency, String payload);

    void requestProductsData(String objectName, String methodName);

    void requestProductsDataById(String productArrayStr, String objectName, String methodName);

    void queryMissOrder(String objectName, String methodName);

    void sendGoods(String[] orderIds);

    void sendGoods(String orderId);

    void sendGoodsFail(String[] orderIds);

    void sendGoodsFail(String orderId);

    /**
     * Returns the pay types as JSON array text.
     */
    String getPayTypeList();

    void querySubscriptions(String objectName, String methodName);

    void restorePurchases(String objectName, String methodName);

    /**
     * The answer names only cbId as its target.
     */
    void verifyPurchases(String cbId, String purchases);
}
