package com.garlara.secret.entity;

public class SpaceInvite {

    private int cid;
    private boolean deal;
    private String nickName;
    private long sid;
    private boolean url;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public boolean isDeal() {
        return deal;
    }

    public void setDeal(boolean deal) {
        this.deal = deal;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public boolean getUrl() {
        return url;
    }

    public void setUrl(boolean url) {
        this.url = url;
    }
}
