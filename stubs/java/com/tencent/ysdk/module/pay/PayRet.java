/*
 * Stand-in for the Tencent YSDK (YYB sign-in, billing, share and anti-addiction service), which
 * cannot be had in this build.
 */
package com.tencent.ysdk.module.pay;

/**
 * ret 0 means the call went through and payState tells the outcome (0 paid, 1 cancelled, 2
 * error); any other ret puts the reason in flag.
 */
public class PayRet {
    public int ret;
    public int payState;
    public int flag;
    public String ysdkExtInfo;

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", payState=" + payState + ", flag=" + flag + ", ysdkExt=" + ysdkExtInfo + "}";
    }
}
