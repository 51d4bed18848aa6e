/*
 * Handles the reply to a withdrawal from DrawCashActivity. On a success code it confirms with a
 * toast, closes the confirm dialog, clears the amount and computes the remaining balance locally
 * for maxBalance and the hint. It then requests fresh data: the diamond balance for moneyType 2,
 * the cash balance otherwise. Any other code leaves the screen as it was.
 */
package com.garlara.secret.redpacket;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;

class WithdrawCallBack extends IlunActivity.UCallBack {
    final DrawCashActivity activity;
    /**
     * Both amounts are fixed when the callback is created, not read back from the activity.
     */
    final Double deductedMoney;
    final Double oldMoney;

    WithdrawCallBack(DrawCashActivity activity, boolean showDialog, Double oldMoney, Double deductedMoney) {
        activity.super(showDialog);
        this.activity = activity;
        this.oldMoney = oldMoney;
        this.deductedMoney = deductedMoney;
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        if ((new ApiResponse(s)).isCodeOk()) {
            activity.showToast("提交成功。5个工作日为您提现转账");
            activity.confirmDialog.dismiss();
            activity.amountInput.setText("");
            // Old 50.0 minus 20.0 gives 30.0, which appears in the hint as "30.0".
            double d = oldMoney.doubleValue() - deductedMoney.doubleValue();
            activity.maxBalance = (new StringBuilder(String.valueOf(d))).toString();
            activity.amountInput.setHint((new StringBuilder("\u5F53\u524D\u53EF\u63D0\u73B0\u91D1\u989D\u4E3A")).append(activity.maxBalance).append("\u5143").toString());
            if (activity.moneyType == 2) {
                activity.getUserDiamond();
            } else {
                activity.loadBalance();
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        handleSuccess((String) obj);
    }
}
