/*
 * Replaces the LuckymoneyLog records of LuckyPacketActivity with a freshly loaded page when the
 * reply has a success code and isCorrect accepts the list. It then advances pageIndex, recomputes
 * the summary, refreshes the adapter and scrolls back to the top. Rejected replies leave the list
 * untouched.
 */
package com.garlara.secret.redpacket;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.LuckymoneyLog;

import java.util.List;

class LuckyPacketRecordRefreshCallBack extends IlunActivity.UCallBack {
    final LuckyPacketActivity activity;

    LuckyPacketRecordRefreshCallBack(LuckyPacketActivity activity, boolean showDialog) {
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            List list = apiresponse.parseInfoList(LuckymoneyLog.class);
            if (activity.isCorrect(list)) {
                activity.pageIndex++;
                activity.logs.clear();
                activity.logs.addAll(list);
                activity.showSummary(activity.logs);
                activity.adapter.notifyDataSetChanged();
                // Posting defers the scroll to the list view's message queue, so it runs after the
                // current call returns.
                activity.listView.post(new ScrollToTopRunnable(this));
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        handleSuccess((String) obj);
    }
}
