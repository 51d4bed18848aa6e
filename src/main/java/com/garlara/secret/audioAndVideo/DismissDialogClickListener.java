/*
 * Dismisses the filter dialog on click. The null and isShowing checks make the click harmless when
 * the dialog was never built or is already closed.
 */
package com.garlara.secret.audioAndVideo;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final WaitingChatActivity activity;

    DismissDialogClickListener(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.filterDialog != null && activity.filterDialog.isShowing()) {
            activity.filterDialog.dismiss();
        }
    }
}
