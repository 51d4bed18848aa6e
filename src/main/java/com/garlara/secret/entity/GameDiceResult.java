package com.garlara.secret.entity;

public class GameDiceResult {

    private String avatar;
    private int gameCoins;
    private int gameTotalCoins;
    private int isInvestor;
    private String nickName;
    private int rewardCoins;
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

    public int getGameTotalCoins() {
        return gameTotalCoins;
    }

    public void setGameTotalCoins(int gameTotalCoins) {
        this.gameTotalCoins = gameTotalCoins;
    }

    public int getIsInvestor() {
        return isInvestor;
    }

    public void setIsInvestor(int isInvestor) {
        this.isInvestor = isInvestor;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRewardCoins() {
        return rewardCoins;
    }

    public void setRewardCoins(int rewardCoins) {
        this.rewardCoins = rewardCoins;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
