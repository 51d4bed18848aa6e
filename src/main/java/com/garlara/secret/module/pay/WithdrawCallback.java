/*
 * Shows the withdrawal notice once its text arrives: it clears loading and builds a dialog whose
 * confirm button sets codeSent so the activity stays, while any other close finishes it. Unlike
 * the identification notice, it is shown without checking whether the activity is finishing.
 */
package com.garlara.secret.module.pay;

import com.garlara.secret.util.HttpCallback;
import com.garlara.view.UserIdentifyDialog;

class WithdrawCallback extends HttpCallback {
    final WithdrawActivity activity;

    WithdrawCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        // The success payload is cast to String, so any other type throws.
        handleResponse((String) t);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        activity.dismissLoading();
        UserIdentifyDialog.Builder dialogBuilder = new UserIdentifyDialog.Builder(activity.activity);
        dialogBuilder.setTitle("提现须知");
        dialogBuilder.setContent(response);
        dialogBuilder.setPositiveButton(new WithdrawConfirmListener(this), "确定");
        dialogBuilder.setNegativeButton(new WithdrawCancelListener(this), "取消");
        UserIdentifyDialog dialog = dialogBuilder.create();
        dialog.setOnDismissListener(new WithdrawDismissListener(this));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
