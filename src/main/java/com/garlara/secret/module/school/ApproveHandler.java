/*
 * Applies the outcome of an approve request to the loaded action and then redraws the join button.
 * A status of 1 sets approved to -2 and, for paid actions, resets the pay status to -1. Any other
 * status reads approve from the response and, for paid actions, sets pay status 2 and continues
 * into joinAction.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class ApproveHandler extends HttpHandler {

    final ActionDetailActivity activity;
    final int status;
    final boolean refresh;

    ApproveHandler(ActionDetailActivity activity, int status, boolean refresh) {
        this.activity = activity;
        this.status = status;
        this.refresh = refresh;
    }

    @Override
    public void onSuccessResult(ApiResponse sr, String message) {
        super.onSuccessResult(sr, message);
        if (status == 1) {
            activity.action.setApproved(-2);
            if (!activity.action.isFree()) {
                activity.action.setPayStatus(-1);
            }
        } else {
            int approved = sr.getInt("approve", sr.getInfo(), 1);
            // approve defaults to 1 when absent, which gives approved 0; an approve of 0 gives 1.
            activity.action.setApproved(1 - approved);
            if (!activity.action.isFree()) {
                activity.action.setPayStatus(2);
                activity.joinAction();
            }
        }
        activity.bindJoinButton();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.setStatusBarTranslucent(refresh);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.onApproveComplete();
    }
}
