/*
 * Stand-in for the publisher's anti-addiction service, which is not in this build: a player is
 * a guest until certified, and guests may not pay.
 */
package com.drateno.anti.callback;

public interface Yodo1VerifyPurchaseCallback {
    void onResult(boolean success, String msg);
}
