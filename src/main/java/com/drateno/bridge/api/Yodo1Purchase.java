/*
 * Exposes payment operations as static methods, so callers need no instance. Every method hands
 * its arguments, unchanged, to the object returned by Yodo1BridgeUtils.payment() and returns that
 * object's result where there is one. No state is held here, so call order and validation rest
 * entirely with that payment object. The overloads differ only in which of price, quantity,
 * currency and channel they pass along.
 */
package com.drateno.bridge.api;

/**
 * 支付相关
 */
public class Yodo1Purchase {

    /**
     * The shortest purchase form passes only the product, the callback id and the payload. The
     * richer overloads below add price, channel, quantity or currency in a fixed argument order
     * that must match the payment object's signatures.
     */
    public static void purchase(String products, String cbId, String payload) {
        Yodo1BridgeUtils.payment().purchase(products, cbId, payload);
    }

    public static void purchase(String products, double price, String cbId, String payload) {
        Yodo1BridgeUtils.payment().purchase(products, price, cbId, payload);
    }

    /**
     * Takes the same strings as the first overload, with channel placed third. Because all four
     * are String, swapping channel and payload still compiles and goes through unnoticed.
     */
    public static void purchase(String products, String cbId, String channel, String payload) {
        Yodo1BridgeUtils.payment().purchase(products, cbId, channel, payload);
    }

    /**
     * Unlike requestProductsDataById below, this takes no package name.
     */
    public static void requestProductsData(String productArrayStr, String channel) {
        Yodo1BridgeUtils.payment().requestProductsData(productArrayStr, channel);
    }

    // Get commodity information
    // productArrayStr: in-app product id array, json, array, eg. ["pro1","pro2","pro3"]
    // channel: channel for obtaining product id
    public static void requestProductsDataById(String productArrayStr, String channel, String pkg) {
        Yodo1BridgeUtils.payment().requestProductsDataById(productArrayStr, channel, pkg);
    }

    // If failed to deliver the payable product, callback to query the product id
    // productId:商品id
    // province:所在省份
    public static void queryMissOrder(String productId, String province) {
        Yodo1BridgeUtils.payment().queryMissOrder(productId, province);
    }

    /**
     * The array and single-string overloads of sendGoods and sendGoodsFail forward to matching
     * overloads. Java picks one by the static argument type, so a bare null literal is ambiguous
     * and will not compile.
     */
    public static void sendGoods(String[] strings) {
        Yodo1BridgeUtils.payment().sendGoods(strings);
    }

    public static void sendGoods(String string) {
        Yodo1BridgeUtils.payment().sendGoods(string);
    }

    public static void sendGoodsFail(String[] strings) {
        Yodo1BridgeUtils.payment().sendGoodsFail(strings);
    }

    public static void sendGoodsFail(String string) {
        Yodo1BridgeUtils.payment().sendGoodsFail(string);
    }

    /**
     * Returns the payment object's string as is, without parsing it.
     */
    public static String getPayTypeList(){
        return Yodo1BridgeUtils.payment().getPayTypeList();
    }

    public static void purchase(String products, int quantity, String cbId, String currency, String payload) {
        Yodo1BridgeUtils.payment().purchase(products, quantity, cbId, currency, payload);
    }

    /**
     * Price is a double and quantity an int, and both are forwarded with no range check here.
     */
    public static void purchase(String products, double price, int quantity, String cbId, String currency, String payload) {
        Yodo1BridgeUtils.payment().purchase(products, price, quantity, cbId, currency, payload);
    }

    public static void querySubscriptions(String cbId, String channel) {
        Yodo1BridgeUtils.payment().querySubscriptions(cbId, channel);
    }

    public static void restorePurchases(String cbId, String channel) {
        Yodo1BridgeUtils.payment().restorePurchases(cbId, channel);
    }

    /**
     * The purchases are passed as one string, and any parsing of it happens in the payment object.
     */
    public static void verifyPurchases(String cbId, String purchases) {
        Yodo1BridgeUtils.payment().verifyPurchases(cbId, purchases);
    }
}
