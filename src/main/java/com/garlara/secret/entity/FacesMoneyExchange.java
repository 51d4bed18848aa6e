package com.garlara.secret.entity;

import java.io.Serializable;

public class FacesMoneyExchange implements Serializable {

    private static final long serialVersionUID = 1L;

    private String banner;
    private int drawtype;
    private String htmlurl;
    private boolean isEnableExchange;
    private String mpid;
    private static int myFacesMoney;
    private String name;
    private int price;
    private int producttype;
    private int stock;
    private int type;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getDrawtype() {
        return drawtype;
    }

    public void setDrawtype(int drawtype) {
        this.drawtype = drawtype;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public void setHtmlurl(String htmlurl) {
        this.htmlurl = htmlurl;
    }

    public boolean getIsEnableExchange() {
        return isEnableExchange;
    }

    public void setIsEnableExchange(boolean isEnableExchange) {
        this.isEnableExchange = isEnableExchange;
    }

    public String getMpid() {
        return mpid;
    }

    public void setMpid(String mpid) {
        this.mpid = mpid;
    }

    public static int getMyFacesMoney() {
        return myFacesMoney;
    }

    public static void setMyFacesMoney(int myFacesMoney) {
        FacesMoneyExchange.myFacesMoney = myFacesMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getProducttype() {
        return producttype;
    }

    public void setProducttype(int producttype) {
        this.producttype = producttype;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
