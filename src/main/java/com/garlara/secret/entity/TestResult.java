package com.garlara.secret.entity;

import java.util.List;

public class TestResult {

    private String TID;
    private List<TestResultItem> answers;
    private String userID;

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

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
