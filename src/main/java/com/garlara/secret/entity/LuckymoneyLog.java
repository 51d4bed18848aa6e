package com.garlara.secret.entity;

public class LuckymoneyLog {

    private String avatar;
    private String createDate;
    private String greetings;
    private boolean luckst;
    private String luckyMoney;
    private String moneyNum;
    private String nickName;
    private String totalMoney;
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getGreetings() {
        return greetings;
    }

    public void setGreetings(String greetings) {
        this.greetings = greetings;
    }

    public boolean isLuckst() {
        return luckst;
    }

    public void setLuckst(boolean luckst) {
        this.luckst = luckst;
    }

    public String getLuckyMoney() {
        return luckyMoney;
    }

    public void setLuckyMoney(String luckyMoney) {
        this.luckyMoney = luckyMoney;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
