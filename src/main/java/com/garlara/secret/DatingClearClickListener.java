package com.garlara.secret;

import android.content.DialogInterface;

/**
 * Clear button that runs the user search with an empty query.
 */
class DatingClearClickListener implements DialogInterface.OnClickListener {
    final DatingHomeActivity activity;

    DatingClearClickListener(DatingHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.userHelper.search("");
    }
}
