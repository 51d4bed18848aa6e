/*
 * Any button of the dialog, positive or not, calls bindPlatform on the register activity.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class BindPlatformClickListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;
    BindPlatformClickListener(RegisterActivity a){activity=a;}
    @Override public void onClick(DialogInterface d,int w){activity.bindPlatform();}
}
