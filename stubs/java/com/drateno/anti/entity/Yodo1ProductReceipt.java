/*
 * Stand-in for the publisher's anti-addiction service, which is not in this build: a player is
 * a guest until certified, and guests may not pay.
 */
package com.drateno.anti.entity;

public class Yodo1ProductReceipt {
    private final String first;
    private final String second;
    private final String third;
    private final double amount;
    private final String currency;

    public Yodo1ProductReceipt(String first, String second, String third, double amount, String currency) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.amount = amount;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "Yodo1ProductReceipt{" + first + ", " + second + ", " + third + ", " + amount + " " + currency + "}";
    }
}
