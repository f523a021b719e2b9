/*
 * Stand-in for the game's native engine (test scope): Robolectric shadows for the natives the
 * Java layer calls. Each call is printed and recorded.
 */
package com.drateno.ctr2.engine;

import java.util.ArrayList;
import java.util.List;

public final class EngineCalls {

    private static final List<String> calls = new ArrayList<>();

    static synchronized void record(String call) {
        System.out.println("[engine] " + call);
        calls.add(call);
    }

    public static synchronized List<String> all() {
        return new ArrayList<>(calls);
    }

    public static synchronized void clear() {
        calls.clear();
    }
}
