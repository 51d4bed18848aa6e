/*
 * Plain result holder for a step-based game. It has two StepResult lists, one named for sent steps
 * and one for received steps, plus scalar fields such as modelId, miancoin, name, comment,
 * ranking, step and allScore. There is no logic: each getter returns exactly what was last set,
 * and the lists stay null until they are assigned.
 */
package com.garlara.secret.entity;

import java.util.List;

public class DuobuShaiResult {
    private List<StepResult> stepResultSend;
    private List<StepResult> stepResultReceive;
    private int modelId;
    private int miancoin;
    private String name;
    private String comment;
    /**
     * ranking and allScore are kept as text, so any numeric comparison or sorting needs parsing by
     * the caller.
     */
    private String ranking;
    /**
     * step is an int, unlike the text score fields above.
     */
    private int step;
    private String allScore;

    public List<StepResult> getStepResultSend() {
        return stepResultSend;
    }

    public void setStepResultSend(List<StepResult> stepResultSend) {
        this.stepResultSend = stepResultSend;
    }

    public List<StepResult> getStepResultReceive() {
        return stepResultReceive;
    }

    public void setStepResultReceive(List<StepResult> stepResultReceive) {
        this.stepResultReceive = stepResultReceive;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getMiancoin() {
        return miancoin;
    }

    public void setMiancoin(int miancoin) {
        this.miancoin = miancoin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getAllScore() {
        return allScore;
    }

    public void setAllScore(String allScore) {
        this.allScore = allScore;
    }

}
