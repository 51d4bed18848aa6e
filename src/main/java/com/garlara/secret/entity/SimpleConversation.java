package com.garlara.secret.entity;

public class SimpleConversation {

    private long cid;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }
}
