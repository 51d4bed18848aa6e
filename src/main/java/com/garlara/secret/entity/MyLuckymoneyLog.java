package com.garlara.secret.entity;

public class MyLuckymoneyLog {

    private long cid;
    private String createDate;
    private String icon;
    private int luckyMoney;
    private String scName;
    private String title;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getLuckyMoney() {
        return luckyMoney;
    }

    public void setLuckyMoney(int luckyMoney) {
        this.luckyMoney = luckyMoney;
    }

    public String getScName() {
        return scName;
    }

    public void setScName(String scName) {
        this.scName = scName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
