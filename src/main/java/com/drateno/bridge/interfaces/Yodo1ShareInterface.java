/*
 * Declares one share call taking a title, text and image path.
 */
package com.drateno.bridge.interfaces;

public interface Yodo1ShareInterface {

    void share(String title, String content, String imagePath);
}
