/*
 * Plain holder for one record's status code, two integer amounts, an image address and a greeting
 * text, with a getter and setter per field and no other logic.
 */
package com.garlara.secret.entity;

/**
 * 红包
 */
public class PacketStatu {
    private int status;
    /**
     * moneyNum and luckyMoney are both int, so any amount must be a whole number within int range.
     * Both start at 0.
     */
    private int moneyNum;
    private String imageUrl;
    private int luckyMoney;
    private String greetings;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLuckyMoney() {
        return luckyMoney;
    }

    public void setLuckyMoney(int luckyMoney) {
        this.luckyMoney = luckyMoney;
    }

    public String getGreetings() {
        return greetings;
    }

    public void setGreetings(String greetings) {
        this.greetings = greetings;
    }
}
