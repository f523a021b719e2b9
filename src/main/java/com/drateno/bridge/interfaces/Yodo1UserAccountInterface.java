package com.drateno.bridge.interfaces;

/**
 * Account services. The last two String arguments of login, changeAccount and logout name the
 * object and method that receive the result.
 */
public interface Yodo1UserAccountInterface {

    /**
     * The overloads without channel and extra take only the result target.
     */
    void login(int channel, String extra, String objectName, String methodName);

    void login(String objectName, String methodName);

    void changeAccount(int channel, String extra, String objectName, String methodName);

    void changeAccount(String objectName, String methodName);

    void logout(String objectName, String methodName);

    /**
     * The role goes in as JSON text, unlike AccountAdapterBase.submitUser, which takes a User.
     */
    void sumbitUser(String userJson);

    /**
     * Answers at once, with no callback.
     */
    boolean isLogin();

    void leaderboardsOpen();

    void updateScore(String leaderboardId, long score);

    void achievementsOpen();

    void achievementsUnlock(String achievementId);

    void achievementsUnlock(String achievementId, int steps);

    void getAchievementSteps(String params, String resultCode);

    void saveToCloud(String localUrl, String cloudUrl);

    void loadToCloud(String localUrl, String cloudUrl, String resultCode);

    void showRecordVideo();

    boolean isCaptureSupported();
}
