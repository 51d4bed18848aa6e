/*
 * Handles clicks on the overlay dialog's button: dismisses the dialog if one was given, then calls
 * OverlayPermissionHelper.startFloatWindow with the activity.
 */
package com.garlara.secret.audioAndVideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
    final Activity activity;
    final AlertDialog dialog;

    DismissOnClickListener(AlertDialog alert, Activity ac) {
        this.dialog = alert;
        this.activity = ac;
    }

    @Override
    public void onClick(View view) {
        // startFloatWindow is still called when the dialog is null.
        if (null != dialog){
            dialog.dismiss();
        }
        OverlayPermissionHelper.startFloatWindow(activity);
    }
}
