/*
 * Stand-in for the Tencent YSDK (YYB sign-in, billing, share and anti-addiction service), which
 * cannot be had in this build.
 */
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;
    public int errorCode;
    public int platform;

    @Override
    public String toString() {
        return "WakeupRet{flag=" + flag + ", platform=" + platform + "}";
    }
}
