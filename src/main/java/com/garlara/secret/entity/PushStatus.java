package com.garlara.secret.entity;

public class PushStatus {

    private String tag;
    private int id;
    private long cid;
    private long childId;
    private String userId;

    public PushStatus() {
    }

    /**
     * The push state of a conversation for a user; the tag names the three of them.
     */
    public PushStatus(long cid, long childId, String userId) {
        this.cid = cid;
        this.childId = childId;
        this.userId = userId;
        this.tag = userId + "_" + cid + "_" + childId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
