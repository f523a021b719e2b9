/*
 * Delivers a time-limit notice as an AnitRet of type, title, content, modal and rule.
 */
package com.drateno.sdk.adapter.callback;

public interface ChannelSDKImpubicProtectTimerCallback {
    void onTimeLimitNotify(AnitRet ret);

    class AnitRet {
        public String type;
        public String title;
        public String content;
        public int modal;
        public int rule;
    }
}
