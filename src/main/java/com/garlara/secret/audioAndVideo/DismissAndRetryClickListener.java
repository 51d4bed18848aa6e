/*
 * On click, closes the filter dialog if it is showing. It then saves the score and age selector
 * positions, and the save runs even when no dialog is open.
 */
package com.garlara.secret.audioAndVideo;

import android.view.View;

class DismissAndRetryClickListener implements View.OnClickListener {
    final WaitingChatActivity activity;

    DismissAndRetryClickListener(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 带筛选刷新
        if (activity.filterDialog != null && activity.filterDialog.isShowing()) {
            activity.filterDialog.dismiss();
        }
        activity.saveFilterCursors(activity.scoreSelector, activity.ageSelector);
    }
}
