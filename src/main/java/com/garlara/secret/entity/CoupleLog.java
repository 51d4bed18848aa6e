package com.garlara.secret.entity;

public class CoupleLog {

    private String content;
    private int lovelyNum;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLovelyNum() {
        return lovelyNum;
    }

    public void setLovelyNum(int lovelyNum) {
        this.lovelyNum = lovelyNum;
    }
}
