/*
 * Stand-in for the publisher's ad service, which is not in this build: ads are "shown" at once
 * and answer their callbacks in order.
 */
package com.drateno.advert.callback;

import com.drateno.advert.entity.AdErrorCode;

public interface VideoCallback {
    void onVideoClosed(boolean rewarded);

    void onVideoShow();

    void onVideoClicked();

    void onVideoShowFailed(AdErrorCode errorCode);
}
