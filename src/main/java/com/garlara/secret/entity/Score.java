/*
 * Plain holder for a score reply: four text scores, an icon URL and two sex codes, each with a
 * getter and setter and no logic.
 */
package com.garlara.secret.entity;

public class Score {
    /**
     * All four score values are Strings, so callers must parse them before any arithmetic and must
     * handle null or non-numeric text.
     */
    private String score;
    private String scoreContent;
    private String avgScore;
    private String nowScore;
    private String iconUrl;
    /**
     * sex and userSex are separate ints; nothing here compares them or derives one from the other.
     */
    private int sex;
    private int userSex;


    public String getIconUrl() {
        return iconUrl;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public int getSex() {
        return sex;
    }
    public void setSex(int sex) {
        this.sex = sex;
    }
    public int getUserSex() {
        return userSex;
    }
    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }
    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }
    public String getScoreContent() {
        return scoreContent;
    }
    public void setScoreContent(String scoreContent) {
        this.scoreContent = scoreContent;
    }
    public String getNowScore() {
        return nowScore;
    }
    public void setNowScore(String nowScore) {
        this.nowScore = nowScore;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }


}
