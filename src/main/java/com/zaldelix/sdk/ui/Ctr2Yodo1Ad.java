/*
 * Static bridge that forwards ad requests to Yodo1Advert using Yodo1SDKHelper.mainActivity, which
 * must be set before any method runs because each one dereferences it. Show and hide requests are
 * posted to the UI thread. Every ad callback becomes an integer event for Ctr2Yodo1SDK: -1 show
 * failed, 4 shown, 0 closed, 2 clicked, and 1 for a video closed with a reward.
 */
package com.zaldelix.sdk.ui;

import com.drateno.advert.callback.BannerCallback;
import com.drateno.advert.callback.InterstitialCallback;
import com.drateno.advert.callback.VideoCallback;
import com.drateno.advert.entity.AdErrorCode;
import com.drateno.advert.open.Yodo1Advert;
import com.zaldelix.zframework.billing.Yodo1SDKHelper;

public class Ctr2Yodo1Ad {
    public static void init(final String key) {
        Yodo1Advert.initSDK(Yodo1SDKHelper.mainActivity, key);
    }

    /**
     * When no interstitial is ready nothing is shown and no event is sent, so the caller hears
     * nothing back in that case.
     */
    public static void showInterstitial() {
        Yodo1SDKHelper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(Yodo1Advert.interstitialIsReady(Yodo1SDKHelper.mainActivity)){
                    Yodo1Advert.showInterstitial(Yodo1SDKHelper.mainActivity, new InterstitialCallback() {
                        @Override
                        public void onInterstitialClosed() {
                            Ctr2Yodo1SDK.showInterstitialAdEvent(0);
                        }

                        @Override
                        public void onInterstitialShowSucceeded() {
                            Ctr2Yodo1SDK.showInterstitialAdEvent(4);
                        }

                        @Override
                        public void onInterstitialShowFailed(AdErrorCode errorCode) {
                            Ctr2Yodo1SDK.showInterstitialAdEvent(-1);
                        }

                        @Override
                        public void onInterstitialClicked() {
                            Ctr2Yodo1SDK.showInterstitialAdEvent(2);
                        }
                    });
                }
            }
        });
    }

    /**
     * Like interstitials, a video is shown only when one is ready; otherwise no event follows.
     */
    public static void showVideo() {
        Yodo1SDKHelper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(Yodo1Advert.videoIsReady(Yodo1SDKHelper.mainActivity)){
                    Yodo1Advert.showVideo(Yodo1SDKHelper.mainActivity, new VideoCallback() {
                        @Override
                        public void onVideoClosed(boolean rewarded) {
                            // The reward is added before event 1 is raised; a video closed without
                            // a reward sends only event 0.
                            if(rewarded){
                                Yodo1SDKHelper.addVideoAdReward();
                                Ctr2Yodo1SDK.showVideoEvent(1);
                            }else {
                                Ctr2Yodo1SDK.showVideoEvent(0);
                            }
                        }

                        @Override
                        public void onVideoShow() {
                            Ctr2Yodo1SDK.showVideoEvent(4);
                        }

                        @Override
                        public void onVideoClicked() {
                            Ctr2Yodo1SDK.showVideoEvent(2);
                        }

                        @Override
                        public void onVideoShowFailed(AdErrorCode errorCode) {
                            Ctr2Yodo1SDK.showVideoEvent(-1);
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike the other formats, the banner is requested without a readiness check; a failure comes
     * back as event -1.
     */
    public static void showBanner() {
        Yodo1SDKHelper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1Advert.showBanner(Yodo1SDKHelper.mainActivity, new BannerCallback() {
                    @Override
                    public void onBannerShowFailed(AdErrorCode errorCode) {
                        Ctr2Yodo1SDK.showBanner(-1);
                    }

                    @Override
                    public void onBannerShow() {
                        Ctr2Yodo1SDK.showBanner(4);
                    }

                    @Override
                    public void onBannerClosed() {
                        Ctr2Yodo1SDK.showBanner(0);
                    }

                    @Override
                    public void onBannerClicked() {
                        Ctr2Yodo1SDK.showBanner(2);
                    }
                });
            }
        });
    }

    /**
     * Hides the banner on the UI thread and sends no event.
     */
    public static void hideBanner() {
        Yodo1SDKHelper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1Advert.hideBanner(Yodo1SDKHelper.mainActivity);
            }
        });
    }

    /**
     * Passed straight through on the calling thread, with no posting to the UI thread.
     */
    public static void setTagForUnderAgeOfConsent(boolean enable) {
        Yodo1Advert.setTagForUnderAgeOfConsent(enable);
    }
}
