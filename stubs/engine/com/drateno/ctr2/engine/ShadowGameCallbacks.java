/*
 * Stand-in for the game's native engine (test scope): Robolectric shadows for the natives the
 * Java layer calls. Each call is printed and recorded.
 */
package com.drateno.ctr2.engine;

import melbera.game.bridge.GameCallbacks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GameCallbacks.class)
public class ShadowGameCallbacks {

    @Implementation
    public static void ac() {
        EngineCalls.record("ac()");
    }

    @Implementation
    public static void b(String id) {
        EngineCalls.record("b(" + id + ")");
    }

    @Implementation
    public static void a() {
        EngineCalls.record("a()");
    }

    @Implementation
    public static void a(String id) {
        EngineCalls.record("a(" + id + ")");
    }

    @Implementation
    public static void a(String id, String price, int quantity, String key) {
        EngineCalls.record("a(" + id + ", " + price + ", " + quantity + ", " + key + ")");
    }

    @Implementation
    public static void b() {
        EngineCalls.record("b()");
    }

    @Implementation
    public static void d(String description) {
        EngineCalls.record("d(" + description + ")");
    }

    @Implementation
    public static void a(String productId, String description) {
        EngineCalls.record("a(" + productId + ", " + description + ")");
    }

    @Implementation
    public static void e(String transactionIdentifier) {
        EngineCalls.record("e(" + transactionIdentifier + ")");
    }

    @Implementation
    public static void c(String description) {
        EngineCalls.record("c(" + description + ")");
    }
}
