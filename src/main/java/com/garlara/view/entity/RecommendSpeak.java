/*
 * Plain data holder for a recommended speech item: an id, its text and an order number, all kept
 * as strings and read and written through getters and setters.
 */
package com.garlara.view.entity;

/**
 * @desc 系统推荐的发言的实体类
 */
public class RecommendSpeak {
    private String rsid;
    private String speakContent;
    private String orderNum;

    public String getRsid() {
        return rsid;
    }

    public void setRsid(String rsid) {
        this.rsid = rsid;
    }

    public String getSpeakContent() {
        return speakContent;
    }

    public void setSpeakContent(String speakContent) {
        this.speakContent = speakContent;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
