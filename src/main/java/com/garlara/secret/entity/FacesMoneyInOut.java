package com.garlara.secret.entity;

import java.util.Date;

public class FacesMoneyInOut {

    private String content;
    private String facesMoneyCount;
    private Date finshDate;
    private int type;
    private String typeName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFacesMoneyCount() {
        return facesMoneyCount;
    }

    public void setFacesMoneyCount(String facesMoneyCount) {
        this.facesMoneyCount = facesMoneyCount;
    }

    public Date getFinshDate() {
        return finshDate;
    }

    public void setFinshDate(Date finshDate) {
        this.finshDate = finshDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
