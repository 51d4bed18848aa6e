package com.garlara.secret.entity;

public class TestTotalResultChat {

    private String nickName;
    private String score;
    private String scoreContent;
    private String selectNickName;
    private String selectScore;
    private String selectScoreContent;
    private int selectSex;
    private int sex;
    private String stepName;
    private String userId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScoreContent() {
        return scoreContent;
    }

    public void setScoreContent(String scoreContent) {
        this.scoreContent = scoreContent;
    }

    public String getSelectNickName() {
        return selectNickName;
    }

    public void setSelectNickName(String selectNickName) {
        this.selectNickName = selectNickName;
    }

    public String getSelectScore() {
        return selectScore;
    }

    public void setSelectScore(String selectScore) {
        this.selectScore = selectScore;
    }

    public String getSelectScoreContent() {
        return selectScoreContent;
    }

    public void setSelectScoreContent(String selectScoreContent) {
        this.selectScoreContent = selectScoreContent;
    }

    public int getSelectSex() {
        return selectSex;
    }

    public void setSelectSex(int selectSex) {
        this.selectSex = selectSex;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
