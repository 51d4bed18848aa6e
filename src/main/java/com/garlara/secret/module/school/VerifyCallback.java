/*
 * Decides where the create flow goes after a credit verification result. A value of 1 opens
 * ActionExpenseActivity with the current price under REQUEST_SET_EXPENSE. Any other value opens
 * UserIdentifyActivity with reservedFlag as isPay under REQUEST_IDENTIFY, and onSuccess routes
 * into onVerified.
 */
package com.garlara.secret.module.school;

import android.content.Intent;

import com.garlara.secret.module.pay.PayUtils;
import com.garlara.secret.module.pay.UserIdentifyActivity;

import net.tsz.afinal.http.AjaxCallBack;

class VerifyCallback extends AjaxCallBack<Integer> {

    final ActionCreateActivity activity;

    VerifyCallback(ActionCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer verified) {
        onVerified(verified);
    }

    public void onVerified(Integer verified) {
        super.onSuccess(verified);
        // When checkWithdrawAllowed returns true, the value is forced to 1, so the identity screen
        // is skipped whatever the server returned.
        if (PayUtils.checkWithdrawAllowed()) {
            verified = 1;
        }
        if (verified == 1) {
            Intent intent = new Intent(activity.activity, ActionExpenseActivity.class);
            intent.putExtra("expense", activity.price);
            activity.startActivityForResult(intent, ActionCreateActivity.REQUEST_SET_EXPENSE);
        } else {
            Intent intent = new Intent(activity.activity, UserIdentifyActivity.class);
            intent.putExtra("isPay", activity.reservedFlag);
            activity.startActivityForResult(intent, ActionCreateActivity.REQUEST_IDENTIFY);
        }
    }

}
