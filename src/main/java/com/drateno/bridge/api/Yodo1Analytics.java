/*
 * Exposes the bridge's analytics features as static methods, so callers need no instance. Each
 * method looks up Yodo1BridgeUtils.analytics() at call time, passes its arguments straight
 * through, and returns that object's result where there is one. Nothing is checked, converted or
 * stored here, so behaviour on null or empty input is whatever the returned object does.
 */
package com.drateno.bridge.api;

import org.json.JSONObject;

/**
 * Holds no fields. Because each call fetches analytics() again, whatever object it returns at that
 * moment receives the call.
 */
public class  Yodo1Analytics {
      /**
     * 获取String类型参数
     *
     * @param name         参数名字
     * @param defaultValue 默认参数
     * @return 参数值
     */
    public static String getStringParams(String name, String defaultValue){
        // defaultValue is only forwarded. Whether and when it is used in place of a stored value
        // is decided by the object that analytics() returns.
        return Yodo1BridgeUtils.analytics().getStringParams(name,defaultValue);
    }

    /**
     * 获取Bool类型参数
     *
     * @param name         参数名字
     * @param defaultValue 默认参数
     * @return 参数值
     */
    public static boolean getBoolParams(String name, boolean defaultValue){
        return Yodo1BridgeUtils.analytics().getBoolParams(name,defaultValue);
    }

    /**
     * customEvent and onCustomEvent forward to two separate methods on the analytics object.
     * Neither calls the other here.
     */
    public static void customEvent(String eventId, String message) {
        Yodo1BridgeUtils.analytics().customEvent(eventId,message);
    }
    public static void customEventAppsflyer(String eventId, String message) {
        Yodo1BridgeUtils.analytics().customEventAppsflyer(eventId,message);
    }
    public static void customEventSwrve(String eventId, String message) {
        Yodo1BridgeUtils.analytics().customEventSwrve(eventId,message);
    }
    public static void userUpdateSwrve(String message) {
        Yodo1BridgeUtils.analytics().userUpdateSwrve(message);
    }
    /**
     * The six values go through in the order received. The amounts stay doubles and paymentType
     * stays an int, with no rounding or mapping here.
     */
    public static void onRechargeRequest(String orderId,String item,double currencyAmount,String currencyType,double virtualCurrencyAmount,int paymentType) {
        Yodo1BridgeUtils.analytics().onRechargeRequest(orderId,item,currencyAmount,currencyType,virtualCurrencyAmount,paymentType) ;
    }
    public static void onRechargeSuccess(String orderId) {
        Yodo1BridgeUtils.analytics().onRechargeSuccess(orderId);
    }
    public static void onRechargeFail(String orderId) {
        Yodo1BridgeUtils.analytics().onRechargeFail(orderId);
    }
    public static void onPurchanseGamecoin(String item,int itemNumber,double priceInVirtualCurrency) {
        Yodo1BridgeUtils.analytics().onPurchanseGamecoin(item,itemNumber,priceInVirtualCurrency);
    }
    public static void onGameReward(double virtualCurrencyAmount,int reason,String source) {
        Yodo1BridgeUtils.analytics().onGameReward(virtualCurrencyAmount,reason,source);
    }
    public static void validateInAppPurchase(String productId,String price,String currency,String transactionId,String receiptData) {
        Yodo1BridgeUtils.analytics().validateInAppPurchase(productId,price,currency,transactionId,receiptData);
    }
    /**
     * The JSONObject reference is handed over as is and is not copied here.
     */
    public static void gaCustomDimensions(JSONObject jsonObject) {
        Yodo1BridgeUtils.analytics().gaCustomDimensions(jsonObject);
    }
    /**
     * Each of the three consent flags below goes to its own method on the analytics object,
     * exactly as given. None is kept in this class.
     */
    public static void setUserConsent(boolean gdpr){
        Yodo1BridgeUtils.analytics().setUserConsent(gdpr);
    }

    public static void setTagForUnderAgeOfConsent(boolean coppc){
        Yodo1BridgeUtils.analytics().setTagForUnderAgeOfConsent(coppc);
    }

    public static void setDoNotSell(boolean ccpa){
        Yodo1BridgeUtils.analytics().setDoNotSell(ccpa);
    }

    /**
     * The mission name is passed through unchanged. onMissionFailed also forwards the cause
     * string.
     */
    public static void onMissionBegion(String mission){
        Yodo1BridgeUtils.analytics().onMissionBegion(mission);
    }

    public static void onMissionCompleted(String mission){
        Yodo1BridgeUtils.analytics().onMissionCompleted(mission);
    }

    public static void onMissionFailed(String mission, String cause){
        Yodo1BridgeUtils.analytics().onMissionFailed(mission,cause);
    }

    public static void onCustomEvent(String key, String value){
        Yodo1BridgeUtils.analytics().onCustomEvent(key,value);
    }

    public static void onCustomEventAppsflyer(String eventValue, String eventValues){
        Yodo1BridgeUtils.analytics().onCustomEventAppsflyer(eventValue,eventValues);
    }

    public static void onCustomEventSwrve(String eventValue, String eventValues){
        Yodo1BridgeUtils.analytics().onCustomEventSwrve(eventValue,eventValues);
    }

    public static void onUserUpdateSwrve(String atts){
        Yodo1BridgeUtils.analytics().onUserUpdateSwrve(atts);
    }

    /**
     * Takes the same argument list as onRechargeRequest but forwards to a different method,
     * onChargeRequest.
     */
    public static void onChargeRequest(String orderID, String item, double currencyAmount, String currencyType, double virtualCurrencyAmount, int paymentType){
        Yodo1BridgeUtils.analytics().onChargeRequest(orderID,item,currencyAmount,currencyType,virtualCurrencyAmount,paymentType);
    }

    public static void onChargeSuccess(String orderID){
        Yodo1BridgeUtils.analytics().onChargeSuccess(orderID);
    }

    public static void onChargeFail(String orderID){
        Yodo1BridgeUtils.analytics().onChargeFail(orderID);
    }

    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency){
        Yodo1BridgeUtils.analytics().onPurchase(item,itemNumber,priceInVirtualCurrency);
    }

    public static void onUseItem(String item, int itemNumber, double priceInVirtualCurrency){
        Yodo1BridgeUtils.analytics().onUseItem(item,itemNumber,priceInVirtualCurrency);
    }

    public static void createRole(String name){
        Yodo1BridgeUtils.analytics().createRole(name);
    }

    public static void onReward(double virtualCurrencyAmount, int reason, String source){
        Yodo1BridgeUtils.analytics().onReward(virtualCurrencyAmount,reason,source);
    }

    public static void setPlayerLevel(int playerLevel){
        Yodo1BridgeUtils.analytics().setPlayerLevel(playerLevel);
    }

    public static void onValidateInAppPurchase(String productId, String price, String currency, String transactionId, String receiptData){
        Yodo1BridgeUtils.analytics().onValidateInAppPurchase(productId,price,currency,transactionId,receiptData);
    }

    public static void onTrack(String event){
        Yodo1BridgeUtils.analytics().onTrack(event);
    }

    /**
     * The value stays a String even in the Int, Float and Double variants. Any parsing happens
     * after the call is forwarded, not here.
     */
    public static void saveTrackWithEventNameIntValue(String event,String key,String value){
        Yodo1BridgeUtils.analytics().saveTrackWithEventNameIntValue(event,key,value);
    }

    public static void saveTrackWithEventName(String eventName,String propertyKey,String propertyValue){
        Yodo1BridgeUtils.analytics().saveTrackWithEventName(eventName,propertyKey,propertyValue);
    }

    public static void saveTrackWithEventNameFloatValue(String eventName,String propertyKey,String propertyValue){
        Yodo1BridgeUtils.analytics().saveTrackWithEventNameFloatValue(eventName,propertyKey,propertyValue);
    }

    public static void saveTrackWithEventNameDoubleValue(String eventName,String propertyKey,String propertyValue){
        Yodo1BridgeUtils.analytics().saveTrackWithEventNameDoubleValue(eventName,propertyKey,propertyValue);
    }

    /**
     * Forwards only the event name. Any link to values saved earlier through the saveTrack methods
     * is handled by the analytics object.
     */
    public static void submitTrack(String eventName){
        Yodo1BridgeUtils.analytics().submitTrack(eventName);
    }

    /**
     * As with the track methods, the typed variants take the value as a String and forward it
     * without parsing.
     */
    public static void onRegisterSuperPropertyWithIntValue(String superProperty,String value){
        Yodo1BridgeUtils.analytics().onRegisterSuperPropertyWithIntValue(superProperty,value);
    }

    public static void onRegisterSuperProperty(String superProperty,String value){
        Yodo1BridgeUtils.analytics().onRegisterSuperProperty(superProperty,value);
    }

    public static void onRegisterSuperPropertyWithFloatValue(String superProperty,String value){
        Yodo1BridgeUtils.analytics().onRegisterSuperPropertyWithFloatValue(superProperty,value);
    }

    public static void onRegisterSuperPropertyWithDoubleValue(String superProperty,String value){
        Yodo1BridgeUtils.analytics().onRegisterSuperPropertyWithDoubleValue(superProperty,value);
    }

    public static void onUnregisterSuperProperty(String property){
        Yodo1BridgeUtils.analytics().onUnregisterSuperProperty(property);
    }

    /**
     * Returns whatever String the analytics object returns, including null, with no default
     * applied here.
     */
    public static String onGetSuperProperty(String key){
        return Yodo1BridgeUtils.analytics().onGetSuperProperty(key);
    }

    public static String onGetSuperPropertys(){
        return Yodo1BridgeUtils.analytics().onGetSuperPropertys();
    }

    public static void onClearSuperProperties(){
        Yodo1BridgeUtils.analytics().onClearSuperProperties();
    }

    /**
     * Three fixed-slot setters. Each one forwards a single value to its own method on the
     * analytics object.
     */
    public static void onSetGACustomDimension01(String value){
        Yodo1BridgeUtils.analytics().onSetGACustomDimension01(value);
    }

    public static void onSetGACustomDimension02(String value){
        Yodo1BridgeUtils.analytics().onSetGACustomDimension02(value) ;
    }

    public static void onSetGACustomDimension03(String value){
        Yodo1BridgeUtils.analytics().onSetGACustomDimension03(value);
    }
}
