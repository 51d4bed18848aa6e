package com.garlara.secret.entity;

import java.util.List;

public class CoupleLog {

    private List<CoupleLogDetail> content;
    private int lovelyNum;

    public List<CoupleLogDetail> getContent() {
        return content;
    }

    public void setContent(List<CoupleLogDetail> content) {
        this.content = content;
    }

    public int getLovelyNum() {
        return lovelyNum;
    }

    public void setLovelyNum(int lovelyNum) {
        this.lovelyNum = lovelyNum;
    }

    /**
     * One line of the couple's interaction log.
     */
    public static class CoupleLogDetail {

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
