package com.drateno.bridge.interfaces;

/**
 * Native utility services exposed to the game; string results are returned synchronously.
 */
public interface Yodo1UtilsInterface {

    /**
     * 获取sdkcode
     *
     * @return
     */
    String getSdkcode();

    /**
     * 获取当前channelcode
     *
     * @return
     */
    String getPublishChannelCode();

    /**
     * 获取设备ID
     *
     * @return
     */
    String getDeviceId();

    /**
     * 获取country code
     *
     * @return
     */
    String getCountryCode();

    /**
     * Get country code and SIM card
     * @return
     */
    String getSIM();

    /**
     * 获取SDK version
     *
     * @return
     */
    String getVersion();

    /**
     * 获取TalkingData device id
     *
     * @return
     */
    String getTalkingDataDeviceId();

    /**
     * 判断是否中国大陆地区
     *
     * @return
     */
    boolean IsChineseMainland(String countryCode);

    /**
     * 获取配置信息
     *
     * @return
     */
    String getConfigParameter(String key);

    /**
     * 管理native数据
     *
     * @param saveValue
     * @param dataKey
     */
    void saveToNativeRuntime(String saveValue, String dataKey);

    /**
     * 获取native save数据
     *
     * @param dataKey
     * @return
     */
    String getNativeRuntime(String dataKey);

    /**
     * 通知原生SDK修改语言
     *
     * @param language
     */
    void setLocalLanguage(String language);

    /**
     * 获取multi platform的metadata值
     * @param key
     * @return
     */
    String getMetaValueForKey(String key);

    /**
     * Dialog show
     *
     * @param title         标题
     * @param msg           消息内容
     * @param affirmText    确认按钮的文本
     * @param affirmSymbol  确认按钮的标识符
     * @param cancelText    取消按钮的文本
     * @param cancelSymbol  取消按钮的标识符
     * @param callbackID    回调id
     */
    void showAlert(String title, String msg, String affirmText, String affirmSymbol, String cancelText, String cancelSymbol, String callbackID);

    /**
     * Result is delivered asynchronously to the callback identified by callbackSymbol.
     */
    void queryUserAgreementHasUpdate(String callbackSymbol, String versionName);

    void showUserPrivateInfoUI(String callbackSymbol, String country, String gameVersion);

    boolean hasMoreGame();

    void moreGame();

    boolean hasCommunity();

    void openCommunity();

    /**
     * Outcome is reported through the callback identified by cbid, not a return value.
     */
    void verifyActivationcode(String activationCode, String pid, String cbid);
    /**
     * 打开webview
     * @param url 链接
     * @param cbId 回调id
     */
    void openWebPage(String url, String cbId);

    /**
     *
     * @return 关于页面链接
     */
    String getTermsLink();

    /**
     *
     * @return 关于页面隐私威名页面链接
     */
    String getPolicyLink();

    /**
     * 退出游戏
     * @param symbol 是否有弹窗
     * @param cbId 回调id
     */
    void exit(String symbol, String cbId);

    void openBBS();

    void openReviewPage(String gameId);
}
