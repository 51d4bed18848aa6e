package com.garlara.secret.entity;

import java.util.Date;

public class FacesMoneyLog {

    private int coinsnum;
    private String content;
    private Date createdate;

    public int getCoinsnum() {
        return coinsnum;
    }

    public void setCoinsnum(int coinsnum) {
        this.coinsnum = coinsnum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }
}
