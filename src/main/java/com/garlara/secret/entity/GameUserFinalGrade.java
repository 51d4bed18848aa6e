package com.garlara.secret.entity;

public class GameUserFinalGrade {

    private String avatar;
    private int gameCoins;
    private int gameScore;
    private int isInvestor;
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGameCoins() {
        return gameCoins;
    }

    public void setGameCoins(int gameCoins) {
        this.gameCoins = gameCoins;
    }

    public int getGameScore() {
        return gameScore;
    }

    public void setGameScore(int gameScore) {
        this.gameScore = gameScore;
    }

    public int getIsInvestor() {
        return isInvestor;
    }

    public void setIsInvestor(int isInvestor) {
        this.isInvestor = isInvestor;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
