/*
 * Restarts the topic list: it sets RESULT_OK on the activity, resets pageIndex to 1 so the list
 * handler clears the list and accepts the next reply, then reloads the topics.
 */
package com.garlara.secret.module.school;

import android.app.Activity;

class ToutiaoRefreshTask implements Runnable {
    final SchoolToutiaoActivity activity;

    ToutiaoRefreshTask(SchoolToutiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.pageIndex = 1;
        activity.loadTopics();
    }
}
