/*
 * Confirm-button handler for a text dialog in GroupCreateFirstActivity. The trimmed input is
 * stored as promptContent and the dialog dismissed only when the input is non-empty and no longer
 * than 150 characters; otherwise a toast explains the problem and the dialog stays open.
 */
package com.garlara.secret;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garlara.view.ConversationLetterDialog;

class GroupNameConfirmListener implements View.OnClickListener {
    final GroupCreateFirstActivity activity;
    final EditText input;
    final ConversationLetterDialog dialog;

    GroupNameConfirmListener(GroupCreateFirstActivity activity, EditText text, ConversationLetterDialog dialog) {
        this.activity = activity;
        this.input = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(this.input.getText().toString().trim())) {
            this.activity.showToast("不能为空");
        } else if (this.input.getText().toString().trim().length() > 150) {
            this.activity.showToast("最多150个文字");
        } else {
            this.activity.promptContent = this.input.getText().toString().trim();
            this.dialog.dismiss();
        }
    }
}
