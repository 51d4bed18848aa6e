/*
 * Shows the identification notice once its text arrives: it hides the loading state, shows the
 * form, and builds a dialog whose buttons and dismiss listener decide whether the activity stays
 * open. Tapping outside cannot close the dialog, and it is not shown if the activity is already
 * finishing.
 */
package com.garlara.secret.module.pay;

import com.garlara.secret.util.HttpCallback;
import com.garlara.view.UserIdentifyDialog;

class UserIdentifyCallback extends HttpCallback {
    final UserIdentifyActivity activity;

    UserIdentifyCallback(UserIdentifyActivity activity) {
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
        activity.show(activity.scrollView);
        UserIdentifyDialog.Builder dialogBuilder = new UserIdentifyDialog.Builder(activity.activity);
        dialogBuilder.setTitle("认证须知");
        dialogBuilder.setContent(response);
        dialogBuilder.setPositiveButton(new IdentifyConfirmListener(this), "确定");
        dialogBuilder.setNegativeButton(new IdentifyCancelListener(this), "取消");
        UserIdentifyDialog dialog = dialogBuilder.create();
        dialog.setOnDismissListener(new IdentifyDismissListener(this));
        dialog.setCanceledOnTouchOutside(false);
        // Checked just before show so nothing appears over an activity that is closing.
        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
    }
}
