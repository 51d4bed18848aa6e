package com.garlara.secret.entity;

public class CoupleRankTop {

    private long cid;
    private String imgUrl;
    private String nickName;
    private int propsNum;
    private String userId;
    private int vindicateNum;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPropsNum() {
        return propsNum;
    }

    public void setPropsNum(int propsNum) {
        this.propsNum = propsNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVindicateNum() {
        return vindicateNum;
    }

    public void setVindicateNum(int vindicateNum) {
        this.vindicateNum = vindicateNum;
    }
}
