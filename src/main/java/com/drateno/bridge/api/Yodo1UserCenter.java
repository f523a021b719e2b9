/*
 * Static entry points for account sign-in, leaderboards, achievements, cloud saves and recording,
 * each forwarding its arguments unchanged to the object from Yodo1BridgeUtils.account() and
 * returning its result where there is one. The class keeps no state, so login status, ordering and
 * error handling live entirely behind that account object.
 */
package com.drateno.bridge.api;

/**
 * 游戏中心相关
 */
public class Yodo1UserCenter {

    /**
     * This login overload adds an int channel and takes the auto-login flag as a String, not a
     * boolean. The two-argument form omits both.
     */
    public static void login(int channel, String cbId, String isAutoLogin, String userExtra) {
        Yodo1BridgeUtils.account().login(channel, cbId, isAutoLogin, userExtra);
    }

    public static void login(String cbId, String userExtra) {
        Yodo1BridgeUtils.account().login(cbId, userExtra);
    }

    /**
     * The changeAccount overloads mirror the two login overloads argument for argument.
     */
    public static void changeAccount(int channel, String cbId, String isAutoLogin, String userExtra) {
        Yodo1BridgeUtils.account().changeAccount(channel, cbId, isAutoLogin, userExtra);
    }

    public static void changeAccount(String cbId, String userExtra) {
        Yodo1BridgeUtils.account().changeAccount(cbId, userExtra);
    }

    public static void logout(String cbId, String userExtra) {
        Yodo1BridgeUtils.account().logout(cbId, userExtra);
    }

    /**
     * The name sumbitUser is used as is on both sides of the forward, so renaming only one side
     * breaks the call.
     */
    public static void sumbitUser(String userJson) {
        Yodo1BridgeUtils.account().sumbitUser(userJson);
    }

    public static boolean isLogin() {
        return Yodo1BridgeUtils.account().isLogin();
    }

    //排行榜
    public static void leaderboardsOpen() {
        Yodo1BridgeUtils.account().leaderboardsOpen();
    }

    /**
     * Score is a long, so values beyond the int range pass through unchanged.
     */
    public static void updateScore(String leaderboardId, long score) {
        Yodo1BridgeUtils.account().updateScore(leaderboardId, score);
    }

    //成就
    public static void achievementsOpen() {
        Yodo1BridgeUtils.account().achievementsOpen();
    }

    public static void achievementsUnlock(String achievementId) {
        Yodo1BridgeUtils.account().achievementsUnlock(achievementId);
    }

    /**
     * The steps overload is chosen whenever an int is supplied. The one-argument form carries no
     * step count.
     */
    public static void achievementsUnlock(String achievementId, int steps) {
        Yodo1BridgeUtils.account().achievementsUnlock(achievementId, steps);
    }

    public static void getAchievementSteps(String params, String resultCode) {
        Yodo1BridgeUtils.account().getAchievementSteps(params, resultCode);
    }

    //存档
    public static void saveToCloud(String localUrl, String cloudUrl) {
        Yodo1BridgeUtils.account().saveToCloud(localUrl, cloudUrl);
    }

    /**
     * Unlike saveToCloud, loading also takes a resultCode string, which is forwarded with the two
     * paths.
     */
    public static void loadToCloud(String localUrl, String cloudUrl, String resultCode) {
        Yodo1BridgeUtils.account().loadToCloud(localUrl, cloudUrl, resultCode);
    }

    public static void showRecordVideo() {
        Yodo1BridgeUtils.account().showRecordVideo();
    }

    /**
     * Both boolean queries return the account object's answer directly, with no caching here.
     */
    public static boolean isCaptureSupported() {
        return Yodo1BridgeUtils.account().isCaptureSupported();
    }
}
