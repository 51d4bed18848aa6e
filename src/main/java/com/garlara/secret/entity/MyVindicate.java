package com.garlara.secret.entity;

public class MyVindicate {

    private long cid;
    private String content;
    private String imgUrl;
    private int isFriend;
    private String nickName;
    private String scName;
    private String userId;
    private int vinId;
    private int vinStatus;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getScName() {
        return scName;
    }

    public void setScName(String scName) {
        this.scName = scName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVinId() {
        return vinId;
    }

    public void setVinId(int vinId) {
        this.vinId = vinId;
    }

    public int getVinStatus() {
        return vinStatus;
    }

    public void setVinStatus(int vinStatus) {
        this.vinStatus = vinStatus;
    }
}
