package com.garlara.secret.entity;

public class Mask {

    private String maskId;
    private int maskPrice;
    private String maskUrl;

    public String getMaskId() {
        return maskId;
    }

    public void setMaskId(String maskId) {
        this.maskId = maskId;
    }

    public int getMaskPrice() {
        return maskPrice;
    }

    public void setMaskPrice(int maskPrice) {
        this.maskPrice = maskPrice;
    }

    public String getMaskUrl() {
        return maskUrl;
    }

    public void setMaskUrl(String maskUrl) {
        this.maskUrl = maskUrl;
    }
}
