/*
 * Stand-in for the Tencent YSDK (YYB sign-in, billing, share and anti-addiction service), which
 * cannot be had in this build.
 */
package com.tencent.ysdk.module.user;

public class UserRelationRet {
    public int flag;

    @Override
    public String toString() {
        return "UserRelationRet{flag=" + flag + "}";
    }
}
