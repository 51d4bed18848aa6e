/*
 * Handles picking a college from a list dialog in the education editor. The chosen index selects
 * both the college entity and its display name, then the activity's refreshSubmitState runs.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.entity.EduBgCollege;

import java.util.List;

class CollegeSelectListener implements android.content.DialogInterface.OnClickListener {
    final EditEducationInfoActivity activity;
    final List colleges;
    final String names[];
    /**
     * colleges and names are parallel: index i in the dialog must match index i in both.
     */
    CollegeSelectListener(EditEducationInfoActivity i, List list,
            String as[]) {
        activity = i;
        colleges = list;
        names= as;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // The null check lets this be called without a dialog.
        if (dialoginterface != null) {
            dialoginterface.dismiss();
        }
        activity.college = (EduBgCollege)colleges.get(i);
        activity.collegeText.setText(names[i]);
        activity.refreshSubmitState();
    }
}
