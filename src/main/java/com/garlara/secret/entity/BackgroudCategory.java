package com.garlara.secret.entity;

public class BackgroudCategory {

    private String categoryName;
    private String categoryUrl;
    private long sbcid;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public long getSbcid() {
        return sbcid;
    }

    public void setSbcid(long sbcid) {
        this.sbcid = sbcid;
    }
}
