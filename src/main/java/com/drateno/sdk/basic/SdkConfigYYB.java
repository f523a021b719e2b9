package com.drateno.sdk.basic;

/**
 * The YYB channel's settings, read from the config by BasicAdapterYYB, and the session of the
 * last YSDK login.
 */
public class SdkConfigYYB {

    /**
     * These are config keys, not values; the values they name land in the static fields below.
     */
    public static final String YYBOFFERID = "yyb_offerid";
    public static final String YYBMIDASAPPKEY = "yyb_midas_appkey";
    public static final String YYBMIDASAPPKEY_TEST = "yyb_midas_appkey_test";

    public static String offerId;
    public static String MODE;
    public static String midasAppkey;
    public static String PAYTYPE;
    public static boolean ONLINE_NETWORK = false;

    /**
     * Session fields are shared process-wide and overwritten by each login; tests reset openid to
     * null first.
     */
    public static String openid;
    public static String pf;
    public static String pf_key;
    public static int platform;
    public static String accessToken;
    public static String payToken;
}
