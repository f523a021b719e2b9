/*
 * Implements the analytics interface without any analytics backend: every tracking call goes
 * through event, which writes the call name and its arguments to the log. Online parameters are
 * read from the basic config, and the caller's default is used when a key is absent. Super
 * properties live in one static, thread-safe map shared by every instance. Registration, lookup,
 * listing and clearing therefore all see the same values for the life of the process.
 */
package com.drateno.android.sdk.helper;

import com.drateno.bridge.interfaces.Yodo1AnalyticsInterface;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The analytics module of this build. No analytics service is in it, so each event is logged with
 * its values; online parameters come from the config and super properties are kept in memory.
 */
public class Yodo1SampleAnalytics implements Yodo1AnalyticsInterface {

    /**
     * Because the map is static and concurrent, every instance shares it and calls from different
     * threads can update it without extra locking. It cannot hold null keys or values, which the
     * register guard below respects.
     */
    private static final Map<String, String> superProperties = new ConcurrentHashMap<>();

    private static void event(String name, Object... values) {
        // Arrays.toString prints each value with String.valueOf, so null shows as "null". For
        // example, customEvent("level", "5") logs "Yodo1SampleAnalytics customEvent [level, 5]".
        YLog.i("Yodo1SampleAnalytics " + name + " " + Arrays.toString(values));
    }

    @Override
    public String getStringParams(String name, String defaultValue) {
        String value = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(name);
        // Only a null from the config counts as missing; any string found, even an empty one, is
        // returned instead of defaultValue.
        return value == null ? defaultValue : value;
    }

    @Override
    public boolean getBoolParams(String name, boolean defaultValue) {
        String value = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(name);
        // After trimming, parseBoolean accepts only "true" in any letter case. So " TRUE " gives
        // true, while "yes" or "1" gives false rather than defaultValue.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    @Override
    public void customEvent(String eventId, String message) {
        event("customEvent", eventId, message);
    }

    @Override
    public void customEventAppsflyer(String eventId, String message) {
        event("customEventAppsflyer", eventId, message);
    }

    @Override
    public void customEventSwrve(String eventId, String message) {
        event("customEventSwrve", eventId, message);
    }

    @Override
    public void userUpdateSwrve(String message) {
        event("userUpdateSwrve", message);
    }

    @Override
    public void onRechargeRequest(String orderId, String item, double currencyAmount, String currencyType, double virtualCurrencyAmount, int paymentType) {
        // The amounts and payment type are only logged, in the order given; nothing checks or
        // converts them.
        event("onRechargeRequest", orderId, item, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
    }

    @Override
    public void onRechargeSuccess(String orderId) {
        event("onRechargeSuccess", orderId);
    }

    @Override
    public void onRechargeFail(String orderId) {
        event("onRechargeFail", orderId);
    }

    @Override
    public void onPurchanseGamecoin(String item, int itemNumber, double priceInVirtualCurrency) {
        event("onPurchanseGamecoin", item, itemNumber, priceInVirtualCurrency);
    }

    @Override
    public void onGameReward(double virtualCurrencyAmount, int reason, String source) {
        event("onGameReward", virtualCurrencyAmount, reason, source);
    }

    @Override
    public void validateInAppPurchase(String productId, String price, String currency, String transactionId, String receiptData) {
        event("validateInAppPurchase", productId, price, currency, transactionId, receiptData);
    }

    @Override
    public void gaCustomDimensions(JSONObject jsonObject) {
        // The JSON object is logged in its toString form.
        event("gaCustomDimensions", jsonObject);
    }

    @Override
    public void setUserConsent(boolean gdpr) {
        // Consent flags are only logged here; the SDK module passes consent to the ad library
        // separately.
        event("setUserConsent", gdpr);
    }

    @Override
    public void setTagForUnderAgeOfConsent(boolean coppa) {
        event("setTagForUnderAgeOfConsent", coppa);
    }

    @Override
    public void setDoNotSell(boolean ccpa) {
        event("setDoNotSell", ccpa);
    }

    @Override
    public void onMissionBegion(String mission) {
        event("onMissionBegion", mission);
    }

    @Override
    public void onMissionCompleted(String mission) {
        event("onMissionCompleted", mission);
    }

    @Override
    public void onMissionFailed(String mission, String cause) {
        event("onMissionFailed", mission, cause);
    }

    @Override
    public void onCustomEvent(String key, String value) {
        event("onCustomEvent", key, value);
    }

    @Override
    public void onCustomEventAppsflyer(String eventValue, String eventValues) {
        event("onCustomEventAppsflyer", eventValue, eventValues);
    }

    @Override
    public void onCustomEventSwrve(String eventValue, String eventValues) {
        event("onCustomEventSwrve", eventValue, eventValues);
    }

    @Override
    public void onUserUpdateSwrve(String atts) {
        event("onUserUpdateSwrve", atts);
    }

    @Override
    public void onChargeRequest(String orderID, String item, double currencyAmount, String currencyType, double virtualCurrencyAmount, int paymentType) {
        // This has the same log shape as onRechargeRequest under a different event name.
        event("onChargeRequest", orderID, item, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
    }

    @Override
    public void onChargeSuccess(String orderID) {
        event("onChargeSuccess", orderID);
    }

    @Override
    public void onChargeFail(String orderID) {
        event("onChargeFail", orderID);
    }

    @Override
    public void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        event("onPurchase", item, itemNumber, priceInVirtualCurrency);
    }

    @Override
    public void onUseItem(String item, int itemNumber, double priceInVirtualCurrency) {
        event("onUseItem", item, itemNumber, priceInVirtualCurrency);
    }

    @Override
    public void createRole(String name) {
        event("createRole", name);
    }

    @Override
    public void onReward(double virtualCurrencyAmount, int reason, String source) {
        event("onReward", virtualCurrencyAmount, reason, source);
    }

    @Override
    public void setPlayerLevel(int playerLevel) {
        event("setPlayerLevel", playerLevel);
    }

    @Override
    public void onValidateInAppPurchase(String productId, String price, String currency, String transactionId, String receiptData) {
        event("onValidateInAppPurchase", productId, price, currency, transactionId, receiptData);
    }

    @Override
    public void onTrack(String event) {
        event("onTrack", event);
    }

    @Override
    public void saveTrackWithEventNameIntValue(String event, String key, String value) {
        // The value stays a string; nothing converts it to a number before logging.
        event("saveTrackWithEventNameIntValue", event, key, value);
    }

    @Override
    public void saveTrackWithEventName(String eventName, String propertyKey, String propertyValue) {
        event("saveTrackWithEventName", eventName, propertyKey, propertyValue);
    }

    @Override
    public void saveTrackWithEventNameFloatValue(String eventName, String propertyKey, String propertyValue) {
        event("saveTrackWithEventNameFloatValue", eventName, propertyKey, propertyValue);
    }

    @Override
    public void saveTrackWithEventNameDoubleValue(String eventName, String propertyKey, String propertyValue) {
        event("saveTrackWithEventNameDoubleValue", eventName, propertyKey, propertyValue);
    }

    @Override
    public void submitTrack(String eventName) {
        // The saveTrack methods keep nothing, so this call only logs the event name.
        event("submitTrack", eventName);
    }

    @Override
    public void onRegisterSuperPropertyWithIntValue(String superProperty, String value) {
        // Every typed variant stores the raw string, so onGetSuperProperty later returns exactly
        // the text given, for example "3" rather than the number 3.
        onRegisterSuperProperty(superProperty, value);
    }

    @Override
    public void onRegisterSuperProperty(String superProperty, String value) {
        // Skipping nulls keeps the map valid, since ConcurrentHashMap rejects null keys and
        // values. A null value does not remove an existing entry; only onUnregisterSuperProperty
        // does.
        if (superProperty != null && value != null) {
            // Registering a key again overwrites the earlier value.
            superProperties.put(superProperty, value);
        }
    }

    @Override
    public void onRegisterSuperPropertyWithFloatValue(String superProperty, String value) {
        onRegisterSuperProperty(superProperty, value);
    }

    @Override
    public void onRegisterSuperPropertyWithDoubleValue(String superProperty, String value) {
        onRegisterSuperProperty(superProperty, value);
    }

    @Override
    public void onUnregisterSuperProperty(String property) {
        // Removing a key that is not present changes nothing.
        superProperties.remove(property);
    }

    @Override
    public String onGetSuperProperty(String key) {
        // An unknown key gives null.
        return superProperties.get(key);
    }

    @Override
    public String onGetSuperPropertys() {
        // Each call builds a fresh JSON object from the map's current entries, for example
        // {"vip":"1"}. All values stay strings, and the key order is not defined.
        return new JSONObject(superProperties).toString();
    }

    @Override
    public void onClearSuperProperties() {
        // After clearing, onGetSuperPropertys returns "{}".
        superProperties.clear();
    }

    @Override
    public void onSetGACustomDimension01(String value) {
        // The three dimension setters only log their value.
        event("onSetGACustomDimension01", value);
    }

    @Override
    public void onSetGACustomDimension02(String value) {
        event("onSetGACustomDimension02", value);
    }

    @Override
    public void onSetGACustomDimension03(String value) {
        event("onSetGACustomDimension03", value);
    }
}
