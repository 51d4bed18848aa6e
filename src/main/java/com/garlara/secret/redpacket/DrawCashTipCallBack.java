/*
 * Fills the list of DrawCashTipActivity from the server reply. A success code with a list that
 * activity.isCorrect accepts replaces the records and refreshes the adapter; any other outcome
 * shows the empty layout instead. onSuccess casts the raw reply to String and delegates to
 * handleSuccess.
 */
package com.garlara.secret.redpacket;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.DrawCashTip;

import java.util.List;

class DrawCashTipCallBack extends IlunActivity.UCallBack {
    final DrawCashTipActivity activity;

    DrawCashTipCallBack(DrawCashTipActivity activity, boolean showDialog) {
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            List list = apiresponse.parseInfoList(DrawCashTip.class);
            if (activity.isCorrect(list)) {
                activity.emptyLayout.hide();
                // Clearing first keeps a repeated load from appending duplicate entries.
                activity.records.clear();
                activity.records.addAll(list);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.emptyLayout.show();
            }
        } else {
            activity.emptyLayout.show();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        handleSuccess((String) obj);
    }
}
