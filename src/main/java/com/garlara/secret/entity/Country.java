package com.garlara.secret.entity;

import java.io.Serializable;

public class Country implements Serializable {

    private static final long serialVersionUID = 1L;

    private String contryName;
    private String intlcodeID;
    private String sortLetters;

    public String getContryName() {
        return contryName;
    }

    public void setContryName(String contryName) {
        this.contryName = contryName;
    }

    public String getIntlcodeID() {
        return intlcodeID;
    }

    public void setIntlcodeID(String intlcodeID) {
        this.intlcodeID = intlcodeID;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
