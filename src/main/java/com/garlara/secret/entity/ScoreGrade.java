/*
 * Serializable holder of an average score, a uslList string and a list of Grade items.
 */
package com.garlara.secret.entity;

import java.io.Serializable;
import java.util.List;

public class ScoreGrade implements Serializable {
    private String avgScore;
    private String uslList;
    /**
     * The field name starts with a capital G, but its accessors are getGrades and setGrades. The
     * list is stored by reference.
     */
    private List<Grade> Grades;

    public String getAvgScore() {
        return avgScore;
    }
    public String getUslList() {
        return uslList;
    }

    public List<Grade> getGrades() {
        return Grades;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }
    public void setUslList(String uslList) {
        this.uslList = uslList;
    }

    public void setGrades(List<Grade> grades) {
        this.Grades = grades;
    }
}
