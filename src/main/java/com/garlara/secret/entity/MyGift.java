/*
 * Holds one gift record as a serializable bean: who owns it, which commodity and order it came
 * from, its exchange status, display text and image, and when and where it was created. There is
 * no logic. Each field is set and read through its own accessor pair, and fields keep Java
 * defaults (null or 0) until a setter runs.
 */
package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable, so each field type must be too. String, int, long and Date all are, which lets
 * Java serialization write out the whole record.
 */
public class MyGift implements Serializable {
    private String userId;
    private int exchangeStatus;
    private String userName;
    private int applySource;
    private String childId;
    private int commodityId;
    private int orderId;
    private String commodityName;
    /**
     * Kept as a String rather than a number, so callers must parse it themselves before doing any
     * arithmetic.
     */
    private String mianCount;
    private String thumbnailImg;
    private String thumbnailIntro;
    /**
     * The getter and setter hand over the same Date object, so changing a returned date with
     * setTime also changes this record.
     */
    private Date createDate;
    /**
     * The only long id here. commodityId and orderId are int, so values above 2147483647 fit only
     * in this field.
     */
    private long cid;
    private int createLocation;
    private int relationSource;//关系来源

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(int exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getMianCount() {
        return mianCount;
    }

    public void setMianCount(String mianCount) {
        this.mianCount = mianCount;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public String getThumbnailIntro() {
        return thumbnailIntro;
    }

    public void setThumbnailIntro(String thumbnailIntro) {
        this.thumbnailIntro = thumbnailIntro;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public int getApplySource() {
        return applySource;
    }

    public void setApplySource(int applySource) {
        this.applySource = applySource;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public int getCreateLocation() {
        return createLocation;
    }

    public void setCreateLocation(int createLocation) {
        this.createLocation = createLocation;
    }

    public int getRelationSource() {
        return relationSource;
    }

    public void setRelationSource(int relationSource) {
        this.relationSource = relationSource;
    }
}
