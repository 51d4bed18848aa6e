/*
 * Restarts the diary audit list: it sets RESULT_OK on the activity and reloads from the first
 * page.
 */
package com.garlara.secret.module.school;

import android.app.Activity;

class DiaryAuditRefreshTask implements Runnable {
    final SchoolDiaryAuditActivity activity;

    DiaryAuditRefreshTask(SchoolDiaryAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // pageIndex must be back at 1 before loading, because the list handler accepts only
        // replies for the current pageIndex and clears the list only for page 1.
        activity.pageIndex = 1;
        activity.setResult(Activity.RESULT_OK);
        SchoolDiaryAuditActivity.loadAudits(activity);
    }
}
