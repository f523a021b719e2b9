/*
 * Each method passes its arguments unchanged to the utility proxy returned by
 * Yodo1BridgeUtils.gameutil() and returns its result. The calls cover device and channel
 * identifiers, store and web pages, alerts, exit, language and runtime key-value storage. The
 * first call builds and caches the proxy, and later calls reuse it. No method here checks or
 * converts its input, so null and empty values reach the implementation as given.
 */
package com.drateno.bridge.api;

public class Yodo1GameUtils {
    /**
     * Nothing is cached here, so each call goes through the proxy and its handler again.
     */
    public static String getDeviceId() {
        return Yodo1BridgeUtils.gameutil().getDeviceId();
    }

    public static String getTalkingDataDeviceId() {
        return Yodo1BridgeUtils.gameutil().getTalkingDataDeviceId();
    }

    public static String getConfigParameter(String unityMsgObj) {
        return Yodo1BridgeUtils.gameutil().getConfigParameter(unityMsgObj);
    }

    /**
     * 进入更多游戏
     */
    public static void moreGame() {
        Yodo1BridgeUtils.gameutil().moreGame();
    }

    /**
     * The return type is primitive boolean, so if the proxy's handler yields null, unboxing throws
     * NullPointerException instead of returning false.
     */
    public static boolean hasMoreGame() {
        return Yodo1BridgeUtils.gameutil().hasMoreGame();
    }

    /**
     * 进入微社区
     */
    public static void openCommunity() {

        Yodo1BridgeUtils.gameutil().openCommunity();
    }

    public static boolean hasCommunity() {
        return Yodo1BridgeUtils.gameutil().hasCommunity();
    }


    public static void openBBS() {
        Yodo1BridgeUtils.gameutil().openBBS();
    }


    public static String getVersion() {
        return Yodo1BridgeUtils.gameutil().getVersion();
    }

    public static String getMetaValueForKey(String unityMsgObj) {
        return Yodo1BridgeUtils.gameutil().getMetaValueForKey(unityMsgObj);
    }

    public static String getPublishChannelCode() {
        return Yodo1BridgeUtils.gameutil().getPublishChannelCode();
    }

    public static String getSdkcode() {
        return Yodo1BridgeUtils.gameutil().getSdkcode();
    }

    public static void openReviewPage(String unityMsgObj) {
        Yodo1BridgeUtils.gameutil().openReviewPage(unityMsgObj);
    }


    /**
     * No URL check or encoding happens here; url and title are forwarded as given.
     */
    public static void openWebPage(String url, String title) {
        Yodo1BridgeUtils.gameutil().openWebPage(url, title);
    }


    /**
     * Every argument is passed through unchanged, including listener; the implementation decides
     * how to read buttons and otherButtonTitles.
     */
    public static void showAlert(String title,
                                 String message,
                                 String cancelButtonTitle,
                                 String otherButtonTitles,
                                 String listener,
                                 String defaultText,
                                 String buttons) {
        Yodo1BridgeUtils.gameutil().showAlert(title, message, cancelButtonTitle, otherButtonTitles, listener, defaultText, buttons);
    }

    /**
     * Both strings, including idle, are forwarded without interpretation.
     */
    public static void exit(String idle, String unityMsgObj) {
        Yodo1BridgeUtils.gameutil().exit(idle, unityMsgObj);
    }

    public static String getCountryCode() {
        return Yodo1BridgeUtils.gameutil().getCountryCode();
    }

    public static void verifyActivationcode(String code, String limitType, String unityMsgObj) {
        Yodo1BridgeUtils.gameutil().verifyActivationcode(code, limitType, unityMsgObj);

    }

    public static String getSIM() {
        return Yodo1BridgeUtils.gameutil().getSIM();
    }


    public static void setLocalLanguage(String lang) {
        Yodo1BridgeUtils.gameutil().setLocalLanguage(lang);
    }

    public static void showUserPrivateInfoUI(String baseAppKey, String local, String identify) {
        Yodo1BridgeUtils.gameutil().showUserPrivateInfoUI(baseAppKey, local, identify);
    }

    public static String getTermsLink() {
        return Yodo1BridgeUtils.gameutil().getTermsLink();
    }

    public static String getPolicyLink() {
        return Yodo1BridgeUtils.gameutil().getPolicyLink();
    }

    public static void saveToNativeRuntime(String key, String value) {
        Yodo1BridgeUtils.gameutil().saveToNativeRuntime(key, value);

    }

    /**
     * The name keeps its leading capital letter because it must match the interface method called
     * below.
     */
    public static boolean IsChineseMainland(String language) {
        return Yodo1BridgeUtils.gameutil().IsChineseMainland(language);
    }

    public static String getNativeRuntime(String key) {
        return Yodo1BridgeUtils.gameutil().getNativeRuntime(key);
    }

    /**
     * Argument order matters: unityMsgObj comes before baseAppKey both here and in the forwarded
     * call, so swapping them at a call site is not caught by the compiler.
     */
    public static void queryUserAgreementHasUpdate(String unityMsgObj, String baseAppKey) {
        Yodo1BridgeUtils.gameutil().queryUserAgreementHasUpdate(unityMsgObj, baseAppKey);
    }

}
