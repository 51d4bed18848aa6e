package com.garlara.secret.entity;

import java.util.List;

public class TestResult {

    private String TID;
    private List<TestResultItem> answers;
    private String selectUserId;
    private String userAvatar;
    private String userID;
    private int userSelectNum;
    private int userSex;

    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public List<TestResultItem> getAnswers() {
        return answers;
    }

    public void setAnswers(List<TestResultItem> answers) {
        this.answers = answers;
    }

    public String getSelectUserId() {
        return selectUserId;
    }

    public void setSelectUserId(String selectUserId) {
        this.selectUserId = selectUserId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getUserSelectNum() {
        return userSelectNum;
    }

    public void setUserSelectNum(int userSelectNum) {
        this.userSelectNum = userSelectNum;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }
}
