package com.garlara.secret.entity;

import com.garlara.framework.util.DateUtils;

public class DatingUserLock {

    private int id;
    private String userId;
    private String saveDate;

    public DatingUserLock() {
    }

    /**
     * A lock of the user for today.
     */
    public DatingUserLock(String userId) {
        this.userId = userId;
        this.saveDate = DateUtils.getTodayDate();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }
}
