/*
 * Shows the pay notice text returned by the server in a dialog titled as a payment notice. The
 * confirm button leads to PayConfirmClickListener and the cancel button uses DismissListener.
 * onSuccess routes the message through handleResponse, and touching outside the dialog does not
 * close it.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.util.HttpCallback;
import com.garlara.view.UserIdentifyDialog;

class PayNoticeCallback extends HttpCallback {

    final ActionDetailActivity activity;

    PayNoticeCallback(ActionDetailActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(String message) {
        handleResponse(message);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        UserIdentifyDialog.Builder builder = new UserIdentifyDialog.Builder(activity.activity);
        builder.setTitle("付费须知");
        builder.setContent(response);
        builder.setPositiveButton(new PayConfirmClickListener(this), "确定");
        builder.setNegativeButton(new DismissListener(this), "取消");
        UserIdentifyDialog loadingDialog = builder.create();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
