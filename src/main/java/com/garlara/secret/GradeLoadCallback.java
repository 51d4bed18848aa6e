/*
 * Appends one page of grades from a server reply to the grade screen. The info part is parsed as a
 * ScoreGrade whose uslList holds a JSON array string, and that string is parsed again into Grade
 * objects and stored back on it. If that list passes the activity's isCorrect check, the grades
 * are appended, the page counter advances and the adapter re-sorts by the current sortByTime flag
 * and sortMode.
 */
package com.garlara.secret;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Grade;
import com.garlara.secret.entity.ScoreGrade;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class GradeLoadCallback implements BaseExcutor.ResultCallback<String> {

    final MyGradeActivity gradeActivity;

    GradeLoadCallback(MyGradeActivity activity) {
        this.gradeActivity = activity;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            ScoreGrade g = response.parseInfo(ScoreGrade.class);
            List<Grade> grades = null;
            if (g != null && g.getUslList() != null) {
                try {
                    grades = JSON.parseArray(g.getUslList(), Grade.class);
                } catch (Exception ex) {
                    // 解析失败时成绩列表保持为空
                }
            }
            if (g != null) {
                g.setGrades(grades);
            }
            // g is null when the info part is missing, in which case nothing is appended.
            if (null != g && this.gradeActivity.isCorrect(g.getGrades())) {
                this.gradeActivity.grades.addAll(g.getGrades());
                this.gradeActivity.page++;
                this.gradeActivity.adapter.sortGrades(this.gradeActivity.sortByTime, this.gradeActivity.sortMode);
            }
        }
    }
}
