/*
 * Stand-in for the Unity engine's player class. As in the engine, sending a message is a native
 * call: outside a Unity build there is no library behind it, the call throws, and the bridge falls
 * back to its registered callback.
 */
package com.unity3d.player;

public class UnityPlayer {

    public static native void UnitySendMessage(String objectName, String methodName, String message);
}
