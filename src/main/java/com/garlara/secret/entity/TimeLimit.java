package com.garlara.secret.entity;

import java.util.Date;

public class TimeLimit {

    private Date endDate;
    private int noexists;
    private Date startDate;
    private int type;

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getNoexists() {
        return noexists;
    }

    public void setNoexists(int noexists) {
        this.noexists = noexists;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
