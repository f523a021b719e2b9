/*
 * Stand-in for the Tencent YSDK (YYB sign-in, billing, share and anti-addiction service), which
 * cannot be had in this build.
 */
package com.tencent.ysdk.module.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.share.impl.ShareRet;

import java.io.File;

/**
 * Shares an image file, or with an empty path the screen capturer's image; an unreadable image
 * is an error.
 */
public class ShareApi {

    private static final ShareApi INSTANCE = new ShareApi();

    private ShareCallBack callBack;

    public static ShareApi getInstance() {
        return INSTANCE;
    }

    public void regShareCallBack(ShareCallBack callBack) {
        this.callBack = callBack;
    }

    public void share(String title, String desc, String imagePath) {
        ShareRet ret = new ShareRet();
        ret.extInfo = title;
        Bitmap image = null;
        if (TextUtils.isEmpty(imagePath)) {
            ret.shareType = ShareRet.ShareType.SCREEN_CAPTURE;
            IScreenImageCapturer capturer = YSDKApi.getScreenCapturer();
            try {
                image = capturer == null ? null : capturer.caputureImage();
            } catch (RuntimeException e) {
                ret.retMsg = String.valueOf(e);
            }
        } else {
            ret.shareType = ShareRet.ShareType.IMAGE_FILE;
            image = new File(imagePath).canRead() ? BitmapFactory.decodeFile(imagePath) : null;
        }
        if (callBack == null) {
            return;
        }
        if (image != null) {
            ret.retMsg = "shared " + image.getWidth() + "x" + image.getHeight();
            callBack.onSuccess(ret);
        } else {
            ret.retCode = -1;
            if (ret.retMsg == null) {
                ret.retMsg = "no readable image";
            }
            callBack.onError(ret);
        }
    }
}
