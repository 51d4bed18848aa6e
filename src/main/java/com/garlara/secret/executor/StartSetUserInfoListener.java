/*
 * Dialog button handler that closes the dialog and opens SetUserInfoActivity from the given
 * activity.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.garlara.secret.module.register.SetUserInfoActivity;

final class StartSetUserInfoListener implements DialogInterface.OnClickListener {
    final Activity activity;

    StartSetUserInfoListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The null check lets the handler run even when no dialog instance is passed in.
        if (dialog != null)
            dialog.dismiss();
        activity.startActivity(new Intent(
                activity, SetUserInfoActivity.class));
    }
}
