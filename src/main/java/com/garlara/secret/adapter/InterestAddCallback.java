/*
 * Handles the server reply to adding a custom interest label from InterestLabelAdapter. A result
 * of 0 shows a rejection toast and leaves the dialog open. Any other value closes the dialog and
 * inserts the new label, checked and with type 1, just before the last list entry. On re-login the
 * same add is retried.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UserInterest;
import com.garlara.secret.util.HttpHandler;

class InterestAddCallback extends HttpHandler {
    final InterestLabelAdapter owner;
    final DialogInterface dialog;
    final String interestLabel;


    InterestAddCallback(InterestLabelAdapter owner, DialogInterface dialog, String interestLabel) {
        this.owner = owner;
        this.dialog = dialog;
        this.interestLabel = interestLabel;

    }


    @Override
    public void onSuccessResult(ApiResponse result, String url) {
        super.onSuccessResult(result, url);
        Integer rst = result.getInt("result", result.getInfo(), 1);
        if (rst == 0) {
            owner.toast("该标签不符合规则，换一个试试吧！");
        } else {
            // The dialog may be null, in which case only the list is updated.
            if (dialog != null)
                dialog.dismiss();
            UserInterest temp = new UserInterest(interestLabel);
            temp.setChecked(1);
            temp.setType(1);
            // In a list of 5 the label goes in at index 4, so the last entry stays last. An empty
            // list gives index -1, and add then throws IndexOutOfBoundsException.
            int index = owner.datas.size() - 1;// 增加的标签显示于我添加之前
            owner.datas.add(index, temp);
            owner.notifyDataSetChanged();
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The retry goes through owner.addLabel with the same label and dialog.
        owner.addLabel(interestLabel, dialog);
    }
}
