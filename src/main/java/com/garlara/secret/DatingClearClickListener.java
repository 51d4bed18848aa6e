package com.garlara.secret;

import android.content.DialogInterface;

/**
 * Invite-now button: fetches the invite link and opens the share board with it.
 */
class DatingClearClickListener implements DialogInterface.OnClickListener {
    final DatingHomeActivity activity;

    DatingClearClickListener(DatingHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.userHelper.invite();
    }
}
