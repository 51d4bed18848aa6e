/*
 * Dialog confirm handler that closes the dialog and opens UpdateEduEvidenceActivity for a given
 * school and education record.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.garlara.secret.module.school.edu.UpdateEduEvidenceActivity;

final class EduEvidenceClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final int schoolId;
    final int educationId;

    EduEvidenceClickListener(Activity activity, int schoolId, int educationId) {
        this.activity = activity;
        this.schoolId = schoolId;
        this.educationId = educationId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(dialog != null)dialog.dismiss();
        Intent intent = new Intent(activity,UpdateEduEvidenceActivity.class);
        // The extras action, schoolId and educationId are passed by key, so renaming a key here
        // breaks what the opened screen receives.
        intent.putExtra("action",1);
        intent.putExtra("schoolId",schoolId);
        intent.putExtra("educationId",educationId);
        // Starts from the stored activity, so that activity must still be able to start screens
        // when the button is pressed.
        activity.startActivity(intent);
    }
}
