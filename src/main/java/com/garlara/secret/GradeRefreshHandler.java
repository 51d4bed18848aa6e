/*
 * Handler that ends the pull-to-refresh animation on the grade list for any message it receives,
 * whatever its what code is.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class GradeRefreshHandler extends Handler {

    final MyGradeActivity gradeActivity;

    GradeRefreshHandler(MyGradeActivity activity) {
        this.gradeActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.gradeActivity.refreshList.onRefreshComplete();
    }
}
