/*
 * Handles picking a grade option from a list dialog. The chosen index selects the text from the
 * activity's gradeOptions array, then refreshSubmitState runs.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class EduOptionSelectListener implements android.content.DialogInterface.OnClickListener {

    final EditEducationInfoActivity activity;

    EduOptionSelectListener(EditEducationInfoActivity i) {
        activity = i;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        if (dialoginterface != null) {
            dialoginterface.dismiss();
        }
        activity.gradeText.setText(activity.gradeOptions[i]);
        activity.refreshSubmitState();
    }
}
