/*
 * Appends the next page of LuckymoneyLog records to LuckyPacketActivity. A success code with a
 * list that isCorrect accepts advances pageIndex, adds the entries to logs, recomputes the summary
 * over all of them and refreshes the adapter. The activity's handler gets an empty message on both
 * success and failure.
 */
package com.garlara.secret.redpacket;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.LuckymoneyLog;

import java.util.List;

class LuckyPacketRecordMoreCallBack extends IlunActivity.UCallBack {
    final LuckyPacketActivity activity;

    LuckyPacketRecordMoreCallBack(LuckyPacketActivity activity, boolean showDialog) {
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        // The message is sent before parsing, so it goes out even when the reply is rejected.
        activity.handler.sendEmptyMessage(0);
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            List list = apiresponse.parseInfoList(LuckymoneyLog.class);
            if (activity.isCorrect(list)) {
                // If the request was for page 2, an accepted page moves pageIndex to 3 for the
                // next request.
                activity.pageIndex++;
                activity.logs.addAll(list);
                activity.showSummary(activity.logs);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onSuccess(Object obj) {
        handleSuccess((String) obj);
    }
}
