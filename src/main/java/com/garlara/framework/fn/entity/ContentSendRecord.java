package com.garlara.framework.fn.entity;

import java.util.Date;

public class ContentSendRecord {

    private int chatType;
    private String content;
    private int sv;
    private long cid;
    private long childId;
    private long sid;
    private Date time;
    private int id;

    public ContentSendRecord() {
    }

    public ContentSendRecord(long cid, long childId, long sid) {
        this.cid = cid;
        this.childId = childId;
        this.sid = sid;
        this.time = new Date();
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSv() {
        return sv;
    }

    public void setSv(int sv) {
        this.sv = sv;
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

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Counts one more send of the content, now.
     */
    public void count() {
        sv++;
        time = new Date();
    }
}
