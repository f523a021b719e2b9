/*
 * Stand-in for the publisher's anti-addiction service, which is not in this build: a player is
 * a guest until certified, and guests may not pay.
 */
package com.drateno.anti.helper;

public class Yodo1AntiAddictionEvent {

    public enum EventAction {
        ResumeGame, EndGame
    }

    private final EventAction action;

    public Yodo1AntiAddictionEvent(EventAction action) {
        this.action = action;
    }

    public EventAction getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "Yodo1AntiAddictionEvent{" + action + "}";
    }
}
