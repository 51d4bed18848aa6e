/*
 * Cancel-button listener for the delete dialog. Its onClick body is empty, so choosing cancel adds
 * nothing to the dialog's default handling.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

/**
 * 删除会话对话框取消删除
 * 
 * 
 */
class ClearGroupCancelListener implements DialogInterface.OnClickListener {
    final ClearGroupFragment fragment;
  
    ClearGroupCancelListener(final ClearGroupFragment f) {
        this.fragment = f;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
