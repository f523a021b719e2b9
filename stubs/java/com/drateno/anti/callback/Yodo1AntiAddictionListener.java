/*
 * Stand-in for the publisher's anti-addiction service, which is not in this build: a player is
 * a guest until certified, and guests may not pay.
 */
package com.drateno.anti.callback;

import com.drateno.anti.helper.Yodo1AntiAddictionEvent;

public interface Yodo1AntiAddictionListener {
    void onInitFinish(boolean success, String msg);

    void onTimeLimitNotify(Yodo1AntiAddictionEvent event, String title, String content);

    void onPlayerDisconnection(String title, String content);
}
