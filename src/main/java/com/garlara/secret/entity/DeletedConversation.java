package com.garlara.secret.entity;

public class DeletedConversation {

    private long cid;
    private int id;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
