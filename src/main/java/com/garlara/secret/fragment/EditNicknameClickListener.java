/*
 * Reads the nickname typed into a CuystomAlertDialog and hands it, together with the dialog, to
 * submitNickname, or shows a toast saying a blank name cannot be used.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.garlara.view.CuystomAlertDialog;

class EditNicknameClickListener implements DialogInterface.OnClickListener {
    private final ChatFragment fragment;

    EditNicknameClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so other buttons, or a dialog of another type, do
        // nothing.
        if ((-1 == i) && (dialog instanceof CuystomAlertDialog)) {
            CuystomAlertDialog nickDialog = (CuystomAlertDialog) dialog;
            String nickname = nickDialog.getEditor().getText().toString();
            // TextUtils.isEmpty rejects only a zero-length string, so a name made of spaces still
            // passes.
            if (TextUtils.isEmpty(nickname)) {
                fragment.showToastWithContext(
                        fragment.activity,
                        "不能使用空白用户名");
            } else {
                fragment.submitNickname(nickname, nickDialog);
            }
        }
    }

}
