/*
 * Stand-in for the publisher's HTTP client and order server, which cannot be reached from this
 * build; requests are answered in process.
 */
package com.drateno.android.ops.net;

public class Yodo1OPSBuilder {

    static final String BASE = "https://ops.drateno.invalid/";
    static final String SYNC_ORDER_INFO = BASE + "payment/syncOrderInfo";
    static final String VERIFY_ACTIVATION_CODE = BASE + "activationcode/verify";

    private static final Yodo1OPSBuilder INSTANCE = new Yodo1OPSBuilder();

    public static Yodo1OPSBuilder getInstance() {
        return INSTANCE;
    }

    public String syncOrderInfo() {
        return SYNC_ORDER_INFO;
    }

    public String verifyActivationCode() {
        return VERIFY_ACTIVATION_CODE;
    }
}
