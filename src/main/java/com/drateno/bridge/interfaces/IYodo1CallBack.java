package com.drateno.bridge.interfaces;

/**
 * Receives every message the SDK modules send to the game: the target object, its method and
 * the JSON parameter.
 */
public interface IYodo1CallBack {
    /**
     * objectName and methodName are the pair the game passed with its request.
     */
    void callBackParameter(String objectName, String methodName, String params);
}
