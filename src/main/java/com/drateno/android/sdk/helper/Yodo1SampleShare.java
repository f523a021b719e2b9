package com.drateno.android.sdk.helper;

import com.drateno.bridge.interfaces.Yodo1ShareInterface;
import com.tencent.ysdk.module.share.ShareApi;

/**
 * The share module of this build: YSDK's share, whose result goes to the callback BasicAdapterYYB
 * registered.
 */
public class Yodo1SampleShare implements Yodo1ShareInterface {

    @Override
    public void share(String title, String content, String imagePath) {
        // Nothing is returned to the caller, and no result comes back through this method.
        ShareApi.getInstance().share(title, content, imagePath);
    }
}
