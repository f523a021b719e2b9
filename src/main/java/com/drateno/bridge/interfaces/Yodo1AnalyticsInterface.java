/*
 * Declares the analytics module: online parameter lookups with caller-supplied defaults, and event
 * calls for custom events, recharges, missions, items and rewards. It also covers three consent
 * flags, typed event tracking and super properties. Many calls come in two forms with matching
 * parameters, such as customEvent and onCustomEvent, or onRechargeRequest and onChargeRequest.
 */
package com.drateno.bridge.interfaces;

import org.json.JSONObject;

/**
 * Analytics events, online parameters and super properties.
 */
public interface Yodo1AnalyticsInterface {

    String getStringParams(String name, String defaultValue);

    boolean getBoolParams(String name, boolean defaultValue);

    void customEvent(String eventId, String message);

    void customEventAppsflyer(String eventId, String message);

    void customEventSwrve(String eventId, String message);

    void userUpdateSwrve(String message);

    /**
     * onRechargeSuccess and onRechargeFail take only the orderId, so this call alone carries the
     * amounts, currency and payment type.
     */
    void onRechargeRequest(String orderId, String item, double currencyAmount, String currencyType, double virtualCurrencyAmount, int paymentType);

    void onRechargeSuccess(String orderId);

    void onRechargeFail(String orderId);

    void onPurchanseGamecoin(String item, int itemNumber, double priceInVirtualCurrency);

    void onGameReward(double virtualCurrencyAmount, int reason, String source);

    void validateInAppPurchase(String productId, String price, String currency, String transactionId, String receiptData);

    void gaCustomDimensions(JSONObject jsonObject);

    /**
     * The same three consent setters appear in Yodo1SDKInterface.
     */
    void setUserConsent(boolean gdpr);

    void setTagForUnderAgeOfConsent(boolean coppa);

    void setDoNotSell(boolean ccpa);

    void onMissionBegion(String mission);

    void onMissionCompleted(String mission);

    void onMissionFailed(String mission, String cause);

    void onCustomEvent(String key, String value);

    void onCustomEventAppsflyer(String eventValue, String eventValues);

    void onCustomEventSwrve(String eventValue, String eventValues);

    void onUserUpdateSwrve(String atts);

    void onChargeRequest(String orderID, String item, double currencyAmount, String currencyType, double virtualCurrencyAmount, int paymentType);

    void onChargeSuccess(String orderID);

    void onChargeFail(String orderID);

    void onPurchase(String item, int itemNumber, double priceInVirtualCurrency);

    void onUseItem(String item, int itemNumber, double priceInVirtualCurrency);

    void createRole(String name);

    void onReward(double virtualCurrencyAmount, int reason, String source);

    void setPlayerLevel(int playerLevel);

    void onValidateInAppPurchase(String productId, String price, String currency, String transactionId, String receiptData);

    void onTrack(String event);

    /**
     * The typed save and register variants all take their value as a String, whatever type the
     * name states.
     */
    void saveTrackWithEventNameIntValue(String event, String key, String value);

    void saveTrackWithEventName(String eventName, String propertyKey, String propertyValue);

    void saveTrackWithEventNameFloatValue(String eventName, String propertyKey, String propertyValue);

    void saveTrackWithEventNameDoubleValue(String eventName, String propertyKey, String propertyValue);

    /**
     * Takes only the event name; the saveTrack calls are the ones that carry property keys and
     * values.
     */
    void submitTrack(String eventName);

    void onRegisterSuperPropertyWithIntValue(String superProperty, String value);

    void onRegisterSuperProperty(String superProperty, String value);

    void onRegisterSuperPropertyWithFloatValue(String superProperty, String value);

    void onRegisterSuperPropertyWithDoubleValue(String superProperty, String value);

    void onUnregisterSuperProperty(String property);

    /**
     * Returns one property by key, while onGetSuperPropertys returns them all as a single String.
     */
    String onGetSuperProperty(String key);

    String onGetSuperPropertys();

    void onClearSuperProperties();

    /**
     * Three fixed dimension slots of one value each; gaCustomDimensions takes a JSONObject
     * instead.
     */
    void onSetGACustomDimension01(String value);

    void onSetGACustomDimension02(String value);

    void onSetGACustomDimension03(String value);
}
