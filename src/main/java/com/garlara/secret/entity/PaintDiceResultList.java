package com.garlara.secret.entity;

import java.util.List;

public class PaintDiceResultList {

    private String answerUserIds;
    private List<UserDiceAnswer> diceAnswers;
    private int roundTimestamp;

    public String getAnswerUserIds() {
        return answerUserIds;
    }

    public void setAnswerUserIds(String answerUserIds) {
        this.answerUserIds = answerUserIds;
    }

    public List<UserDiceAnswer> getDiceAnswers() {
        return diceAnswers;
    }

    public void setDiceAnswers(List<UserDiceAnswer> diceAnswers) {
        this.diceAnswers = diceAnswers;
    }

    public int getRoundTimestamp() {
        return roundTimestamp;
    }

    public void setRoundTimestamp(int roundTimestamp) {
        this.roundTimestamp = roundTimestamp;
    }
}
