package com.drateno.bridge.api;

public class Yodo1Share {

    /**
     * @param imagePath
     * image full name for 640*960 screenshot filtered like *_drateno.jpg
     * Or picture name 500*500
     */
    public static void share(final String title, final String content, final String imagePath) {
        // Forwards all three values unchanged to the share module.
        Yodo1BridgeUtils.share().share(title, content, imagePath);
    }
}
