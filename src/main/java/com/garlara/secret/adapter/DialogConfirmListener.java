/*
 * Handles the confirm button of the add-label editor dialog, which must be a CuystomAlertDialog
 * for the cast to hold. It trims the typed text, rejects empty input or more than 10 characters
 * with a toast, and otherwise passes the label and dialog to InterestLabelAdapter.addLabel.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.garlara.view.CuystomAlertDialog;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final InterestLabelAdapter adapter;

    DialogConfirmListener(InterestLabelAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String interestLabel = ((CuystomAlertDialog) dialog).getEditor().getText().toString().trim();
        if (TextUtils.isEmpty(interestLabel)) {
            adapter.toast("请填写标签名称");
            return;
        }
        if (interestLabel.length() > 10) {
            adapter.toast("兴趣标签最多10个字");
            return;
        }
        adapter.addLabel(interestLabel, dialog);
    }
}
