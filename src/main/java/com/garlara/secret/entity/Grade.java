package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

public class Grade implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date createDate;
    private String imgUrl;
    private String nickName;
    private long prvId;
    private int score;
    private String scoreContent;
    private String userId;

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getPrvId() {
        return prvId;
    }

    public void setPrvId(long prvId) {
        this.prvId = prvId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getScoreContent() {
        return scoreContent;
    }

    public void setScoreContent(String scoreContent) {
        this.scoreContent = scoreContent;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Oldest first.
     */
    public static class CalendarComparator implements Comparator<Grade> {
        @Override
        public int compare(Grade a, Grade b) {
            long ta = a.getCreateDate() == null ? 0 : a.getCreateDate().getTime();
            long tb = b.getCreateDate() == null ? 0 : b.getCreateDate().getTime();
            return ta < tb ? -1 : (ta == tb ? 0 : 1);
        }
    }

    /**
     * Lowest score first.
     */
    public static class PriceComparator implements Comparator<Grade> {
        @Override
        public int compare(Grade a, Grade b) {
            return a.getScore() < b.getScore() ? -1 : (a.getScore() == b.getScore() ? 0 : 1);
        }
    }
}
