package com.drateno.sdk.adapter.callback;

/**
 * result: 1 success, 0 failure, 2 cancel; code carries the channel's own code.
 */
public interface ChannelSDKCallback {
    /**
     * Yodo1SamplePayment keeps an order only on result 1 and passes every result on to the game.
     */
    void onResult(int result, int code, String msg);
}
