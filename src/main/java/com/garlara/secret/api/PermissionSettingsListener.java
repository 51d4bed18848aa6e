/*
 * Dialog button listener that opens this app's system settings page through
 * PermissionUtils.openAppSettings with the context it was built with, whatever button index it
 * receives.
 */
package com.garlara.secret.api;

import android.content.Context;
import android.content.DialogInterface;

final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    final Context context;

    PermissionSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionUtils.openAppSettings(context);
    }
}
