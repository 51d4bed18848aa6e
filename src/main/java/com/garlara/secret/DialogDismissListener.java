/*
 * Button listener kept by ChatSettingActivity. It closes the clicked dialog first through
 * DialogUtils.dismissDialog, then through DialogInterface.dismiss.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.framework.base.DialogUtils;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ChatSettingActivity activity;

    DialogDismissListener(ChatSettingActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismissDialog(dialog);
        dialog.dismiss();
    }
}
