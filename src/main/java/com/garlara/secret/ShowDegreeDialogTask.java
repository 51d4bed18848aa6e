/*
 * Runnable that opens a list dialog of the activity's degree names, built with
 * EduBgDegree.toArray, and hands the picked index to DegreeSelectListener, which reaches the
 * activity through this task.
 */
package com.garlara.secret;

import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.entity.EduBgDegree;

class ShowDegreeDialogTask implements Runnable {
    final EditEducationInfoActivity activity;

    ShowDegreeDialogTask(EditEducationInfoActivity i) {
        activity = i;
    }

    public void run() {
        DialogUtils.showListDialog(activity.activity, EduBgDegree.toArray(activity.degreeList), new DegreeSelectListener(this));
    }
}
