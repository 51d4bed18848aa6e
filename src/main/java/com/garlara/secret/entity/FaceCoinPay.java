package com.garlara.secret.entity;

public class FaceCoinPay {

    private int addCoins;
    private int commodityId;
    private String commodityName;
    private int commodityPrice;
    private String commodityUrl;
    private int miancoinsNum;

    public int getAddCoins() {
        return addCoins;
    }

    public void setAddCoins(int addCoins) {
        this.addCoins = addCoins;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public int getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(int commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public int getMiancoinsNum() {
        return miancoinsNum;
    }

    public void setMiancoinsNum(int miancoinsNum) {
        this.miancoinsNum = miancoinsNum;
    }
}
