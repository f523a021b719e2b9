/*
 * Receives one key together with its value, both as strings.
 */
package com.tencent.tgpa.simple;

public interface Callback {
    void getInfo(String key, String value);
}
