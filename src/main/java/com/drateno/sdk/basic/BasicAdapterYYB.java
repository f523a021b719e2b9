/*
 * Connects the app lifecycle to YSDK and passes its login results on to the account layer.
 * attachBaseContextApplication fills a table of flag messages that is used only in logs. onCreate
 * reads basic config into SdkConfigYYB static fields, picks test or live mode, and registers the
 * user, crash, screen-capture and share callbacks. Login results then arrive in userListener,
 * which stores the session in SdkConfigYYB and posts a message to AccountAdapterYYB.mHandler. The
 * other lifecycle hooks forward activity results, set the main activity and end the anti-addiction
 * session.
 */
package com.drateno.sdk.basic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.drateno.sdk.account.AccountAdapterYYB;
import com.drateno.sdk.adapter.function.BasicAdapterBase;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;
import com.drateno.sdk.kit.Yodo1SdkUtils;

import java.util.HashMap;

public class BasicAdapterYYB extends BasicAdapterBase {
    /**
     * Filled once in attachBaseContextApplication and read only to build log text, so a flag with
     * no entry, or a callback that runs before the table is filled, logs "null" as the message.
     */
    private HashMap<Integer, String> errorCodeMap = new HashMap<>();

    /**
     * Registered with YSDK in onCreate, so login, wakeup and relation results only reach these
     * methods after that call.
     */
    private UserListener userListener = new UserListener() {
        public void OnLoginNotify(UserLoginRet ret) {
            YLog.i("ChannelAdapterTXYYBOnLoginNotify errorcode: "
                    + ret.errorCode);
            YLog.i("ChannelAdapterTXYYBOnLoginNotify ret: " + ret.toString());
            YLog.i("ChannelAdapterTXYYBOnLoginNotify flag对照表 errorMsg:" + errorCodeMap.get(ret.flag));
            // This check only decides which log line to write; each send below tests mHandler
            // again on its own.
            if(AccountAdapterYYB.mHandler!=null){
                YLog.i("ChannelAdapterTXYYBOnLoginNotify mHandler!=null,会回调游戏");
            }else{
                YLog.i("ChannelAdapterTXYYBOnLoginNotify mHandler==null,不会回调游戏");
            }
            // Maps ret.flag to messages on AccountAdapterYYB.mHandler: success, cancel, logout, or
            // failed for any other flag; 3103 sends nothing. Every send is skipped while
            // mHandler is null, so a result that arrives then is lost.
            switch (ret.flag) {
                case 0:	// 登录成功
                    // The session fields are stored before MSG_SUCCESS is sent, so the handler can
                    // read the new openid and tokens as soon as it runs.
                    SdkConfigYYB.openid = ret.open_id;
                    SdkConfigYYB.pf = ret.pf;
                    SdkConfigYYB.pf_key = ret.pf_key;
                    SdkConfigYYB.platform = ret.platform;
                    SdkConfigYYB.accessToken = ret.getAccessToken();
                    SdkConfigYYB.payToken = ret.getPayToken();
                    if(AccountAdapterYYB.mHandler!=null){
                        AccountAdapterYYB.mHandler.sendEmptyMessage(AccountAdapterYYB.MSG_SUCCESS);
                    }
                    break;
                case 1001:	// 提示用户取消登录
                case 2002:
                    if(AccountAdapterYYB.mHandler!=null){
                        AccountAdapterYYB.mHandler.sendEmptyMessage(AccountAdapterYYB.MSG_CANCEL);
                    }
                    break;
                case 3103:
                    // 需要实名认证，不回调游戏
                    break;
                case 3105:
                    // 用户退出登录
                    if(AccountAdapterYYB.mHandler!=null){
                        AccountAdapterYYB.mHandler.sendEmptyMessage(AccountAdapterYYB.MSG_USER_NEED_LOGOUT);
                    }
                    break;
                // Flags with no case of their own, including 3102 (auto login in progress), are
                // sent to the game as MSG_FAILED.
                default:
                    if(AccountAdapterYYB.mHandler!=null) {
                        AccountAdapterYYB.mHandler.sendEmptyMessage(AccountAdapterYYB.MSG_FAILED);
                    }
                    break;
            }
        }

        // Wakeup results are only logged and no message is posted to mHandler, so the game learns
        // of a login only through OnLoginNotify.
        public void OnWakeupNotify(WakeupRet ret) {
            YLog.i("ChannelAdapterTXYYBOnWakeupNotify platform: " + ret.platform);
            YLog.i("ChannelAdapterTXYYBOnWakeupNotify errorcode: "
                    + ret.errorCode);
            YLog.i("ChannelAdapterTXYYBOnWakeupNotify ret: " + ret.toString());
            YLog.i("ChannelAdapterTXYYBOnWakeupNotify flag对照表 errorMsg:" + errorCodeMap.get(ret.flag));
        }

        // Relation query results are logged and dropped; nothing is stored or forwarded.
        public void OnRelationNotify(UserRelationRet userRelationRet) {
            YLog.i("ChannelAdapterTXYYBOnRelationNotify userRelationRet: " + userRelationRet.toString());
        }
    };

    /**
     * For crash reports it adds no extra message (null) and an empty byte array as extra data.
     */
    private BuglyListener buglyListener = new BuglyListener() {
        @Override
        public String OnCrashExtMessageNotify() { return null; }

        @Override
        public byte[] OnCrashExtDataNotify() { return new byte[0]; }
    };


    /**
     * Nothing is needed when the application is created; the table setup happens in
     * attachBaseContextApplication instead.
     */
    @Override
    public void onCreateApplication(Application application) {
    }

    @Override
    public void attachBaseContextApplication(Application application, Context base) {
        // The keys are the same flag values that OnLoginNotify switches on; for example, 3103 here
        // describes the real-name case that the switch answers with no message. Changing a text
        // here changes only the logs, not how a flag is handled.
        errorCodeMap.put(1001, "QQ_UserCancel---手Q返回用户取消 引导用户重新授权或者分享");
        errorCodeMap.put(1002, "QQ_LoginFail---手Q返回登陆失败 引导用户重新授权");
        errorCodeMap.put(1003, "QQ_NetworkErr---手Q提示登录时网路异常 引导用户检查网络后重试");
        errorCodeMap.put(1004, "QQ_NotInstall---用户手机没有安装手Q 引导用户安装手Q后重试");
        errorCodeMap.put(1005, "QQ_NotSupportApi---用户手机手Q版本太低 引导用户升级手Q后重试");
        errorCodeMap.put(2000, "WX_NotInstall---用户手机没有安装微信 引导用户安装微信后重试");
        errorCodeMap.put(2001, "WX_NotSupportApi---用户手机微信版本太低 引导用户升级微信后重试");
        errorCodeMap.put(2002, "WX_UserCancel---用户取消授权 引导用户重新授权或者分享");
        errorCodeMap.put(2003, "WX_UserDeny---用户拒绝授权 引导用户重新授权");
        errorCodeMap.put(2004, "WX_LoginFail---微信返回登陆失败 引导用户重新授权");
        errorCodeMap.put(3000, "GUEST_LoginFail---单机账号登录失败 引导用户再次尝试");
        errorCodeMap.put(3100, "Login_TokenInvalid---本地票据不可用 引导用户重新授权");
        errorCodeMap.put(3101, "Login_NotRegisterRealName---用户账号没有实名认证 引导用户重新授权并认证权");
        errorCodeMap.put(3102, "Login_CheckingToken---YSDK 自动登录中 无需关注,可以按照成功处理");
        errorCodeMap.put(3103, "Login_NeedRegisterRealName---用户需要实名认证，游戏方取消超时验证逻辑，无需通知用户");
        errorCodeMap.put(3104, "Login_Free_Login_Auth_Failed---YSDK 免登录信息校验失败 ");
        errorCodeMap.put(3105, "Login_User_Logout---用户退出登录");
        errorCodeMap.put(3201, "Relation_RelationNoPerson---没有查询到信息 再次调用接口重试");
        errorCodeMap.put(3301, "Wakeup_NeedUserLogin---应用被拉起时无登陆态 显示登录按钮,引导用户授权");
        errorCodeMap.put(3302, "Wakeup_YSDKLogining---YSDK自动登录中 游戏无需关注（登陆结束结果会通过LoginNotify回调）");
        errorCodeMap.put(3303, "Wakeup_NeedUserSelectAccount---拉起游戏时存在异账号 游戏需要弹框让用户选择登入游戏的账号");
        errorCodeMap.put(4001, "Pay_User_Cancle---用户取消支付 引导用户重试");
        errorCodeMap.put(4002, "Pay_Param_Error---支付参数错误  检查参数以后.引导用户重试");
        errorCodeMap.put(5001, "Sandbox_User_No_Login---没有获取到应用宝登录态");
        errorCodeMap.put(5002, "Sandbox_User_No_Support---暂不支持的登录类型");
        errorCodeMap.put(6001, "Certification_No_Found_Error---没有查询到信息 再次调用接口重试");
    }

    public void onCreate(Activity activity) {
        YLog.i("ChannelAdapterTXYYBYSDKApi onCreate");
        // offerId and PAYTYPE are copied from basic config into static fields on every onCreate,
        // so later readers see the values from the most recent onCreate.
        SdkConfigYYB.offerId = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(SdkConfigYYB.YYBOFFERID);
        String mode = Yodo1PropertiesUtils.getInstance().getBasicConfigValue("yyb_mode");
        String isOnline = Yodo1PropertiesUtils.getInstance().getBasicConfigValue("drateno_sdk_mode");
        SdkConfigYYB.PAYTYPE = Yodo1PropertiesUtils.getInstance().getBasicConfigValue("yyb_paytype");
        YLog.i("ChannelAdapterTXYYBYYB  支付类型（virtual 为虚拟币  prop 为道具直购） ： "+SdkConfigYYB.PAYTYPE);
        if ("https://ysdktest.qq.com".equals(mode)) {
            SdkConfigYYB.MODE = "ysdktest";
            SdkConfigYYB.midasAppkey = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(SdkConfigYYB.YYBMIDASAPPKEY_TEST);
        }else{
            SdkConfigYYB.MODE = "ysdk";
            SdkConfigYYB.midasAppkey = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(SdkConfigYYB.YYBMIDASAPPKEY);
        }
        // Network mode is on only when drateno_sdk_mode is exactly "online"; a missing or
        // differently cased value turns it off.
        if("online".equals(isOnline) ){
            SdkConfigYYB.ONLINE_NETWORK= true;
        }else{
            SdkConfigYYB.ONLINE_NETWORK= false;
        }
        // Anti-addiction logging is on exactly when YLog debug output is on.
        YSDKApi.setAntiAddictLogEnable(YLog.isOnDebug());
        YSDKApi.setUserListener(userListener);
        YSDKApi.setBuglyListener(buglyListener);
        // YSDK calls caputureImage when it needs a screenshot; the callback holds on to the
        // activity passed to this onCreate and reads its window each time.
        YSDKApi.setScreenCapturer(new IScreenImageCapturer() {
            @Override
            public Bitmap caputureImage() {
                View decorView = activity.getWindow().getDecorView();
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache();
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // The top of the visible frame is used as the status bar height. The bitmap starts
                // at that row and spans the display height minus it; for example, a 1080×1920
                // display with top 72 gives a 1080×1848 image from y=72.
                int statusBarHeight = rect.top;
                WindowManager windowManager = activity.getWindowManager();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache(), 0, statusBarHeight, width,
                        height - statusBarHeight);
                // The drawing cache is released and turned off after each capture, leaving the
                // decor view as it was before the call.
                decorView.destroyDrawingCache();
                decorView.setDrawingCacheEnabled(false);
                return bitmap;
            }
        });
        // All three share callbacks only log the share type and pass-through info, plus the code
        // and message on error; no result is sent back to the game.
        ShareApi.getInstance().regShareCallBack(new ShareCallBack() {
            /**
             * @Description: 分享成功，extInfo为透传信息
             */
            @Override
            public void onSuccess(ShareRet shareRet) {
                YLog.i("ChannelAdapterTXYYByyb 分享成功！  分享路径："
                        + shareRet.shareType.name() + " 透传信息："
                        + shareRet.extInfo);
            }

            /**
             * @Description: 分享错误
             */
            @Override
            public void onError(ShareRet shareRet) {
                YLog.i("ChannelAdapterTXYYByyb 分享失败  分享路径："
                        + shareRet.shareType.name() + " 错误码："
                        + shareRet.retCode + " 错误信息："
                        + shareRet.retMsg + " 透传信息："
                        + shareRet.extInfo);
            }

            /**
             * @Description: 分享用户取消
             */
            @Override
            public void onCancel(ShareRet shareRet) {
                YLog.i("ChannelAdapterTXYYByyb 分享用户取消！  分享路径："
                        + shareRet.shareType.name() + " 透传信息："
                        + shareRet.extInfo);
            }

        });

    }

    /**
     * The start, resume, pause, restart, stop and permission-result hooks need no YSDK call for
     * this channel.
     */
    public void onStart(Activity activity) {

    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    /**
     * Tells YSDK's anti-addiction module that the game session ended when the activity is
     * destroyed.
     */
    public void onDestroy(Activity activity) {
        YSDKApi.setAntiAddictGameEnd();
    }

    /**
     * The new intent is only logged and is not passed to YSDK.
     */
    public void onNewIntent(Activity activity, Intent intent) {
        YLog.i("ChannelAdapterTXYYBYSDKApi onNewIntent");
    }

    public void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults){

    }

    /**
     * Every result is forwarded to YSDK whatever its request code or result code, so results meant
     * for other parts of the app reach YSDK too.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
        YSDKApi.onActivityResult(requestCode, resultCode, data);
        YLog.i("ChannelAdapterTXYYBonActivityResult");
    }

    /**
     * The main class name is looked up from the splash activity and registered with YSDK as its
     * main activity.
     */
    public void splashOnCreate(Activity activity){
        String mainClassName = Yodo1SdkUtils.getMainClassName(activity);
        YSDKApi.setMainActivity(mainClassName);
        YLog.i("ChannelAdapterTXYYBYSDKApi splashOnCreate,mainClassName:"+mainClassName);
    }

    /**
     * Like onNewIntent, the splash screen's new intent is only logged.
     */
    public void splashOnNewIntent(Activity activity, Intent intent){
        YLog.i("ChannelAdapterTXYYBYSDKApi splashOnNewIntent");
    }
}
