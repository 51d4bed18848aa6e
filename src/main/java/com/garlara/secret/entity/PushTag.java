package com.garlara.secret.entity;

public class PushTag {

    private long lastGetMessageMills;
    private long millionSeconds;
    private String tag;
    private String userId;

    public long getLastGetMessageMills() {
        return lastGetMessageMills;
    }

    public void setLastGetMessageMills(long lastGetMessageMills) {
        this.lastGetMessageMills = lastGetMessageMills;
    }

    public long getMillionSeconds() {
        return millionSeconds;
    }

    public void setMillionSeconds(long millionSeconds) {
        this.millionSeconds = millionSeconds;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
