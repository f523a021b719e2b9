/*
 * Mutable holder of a player id, nickname, level, game server id and role creation time, each with
 * a getter and setter. Yodo1SamplePayment.pay hands one to the pay adapter, a newly made one when
 * nobody has signed in.
 */
package com.drateno.sdk.adapter.entity;

/**
 * The player's role as the game submits it.
 */
public class User {
    private String playerId;
    private String nickName;
    /**
     * 0 until set; the String fields start null.
     */
    private int level;
    private String gameServerId;
    /**
     * Kept as text; no format is checked.
     */
    private String roleCTime;

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }
}
