package com.garlara.secret.entity;

import java.util.List;

public class FinalRoundResult {

    private List<GameDiceResult> roundResults;

    public List<GameDiceResult> getRoundResults() {
        return roundResults;
    }

    public void setRoundResults(List<GameDiceResult> roundResults) {
        this.roundResults = roundResults;
    }
}
