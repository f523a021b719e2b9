/*
 * Stand-in for the publisher's ad service, which is not in this build: ads are "shown" at once
 * and answer their callbacks in order.
 */
package com.drateno.advert.callback;

import com.drateno.advert.entity.AdErrorCode;

public interface BannerCallback {
    void onBannerShowFailed(AdErrorCode errorCode);

    void onBannerShow();

    void onBannerClosed();

    void onBannerClicked();
}
