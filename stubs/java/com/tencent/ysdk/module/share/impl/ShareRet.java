/*
 * Stand-in for the Tencent YSDK (YYB sign-in, billing, share and anti-addiction service), which
 * cannot be had in this build.
 */
package com.tencent.ysdk.module.share.impl;

public class ShareRet {

    public enum ShareType {
        IMAGE_FILE, SCREEN_CAPTURE
    }

    public ShareType shareType;
    public int retCode;
    public String retMsg;
    public String extInfo;
}
