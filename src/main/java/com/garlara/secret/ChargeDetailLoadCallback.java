/*
 * Loads the first page of diamond exchange logs into FaceCoinChargeDetailActivity, replacing the
 * shown list, and stops the pull-to-refresh indicator on both success and failure. Later pages are
 * appended by ChargeLogLoadMoreCallback, which reads the same pageIndex this class advances.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.DiamodExchangeLog;

import java.util.List;

class ChargeDetailLoadCallback extends IlunActivity.UCallBack {

    final FaceCoinChargeDetailActivity activity;

    ChargeDetailLoadCallback(FaceCoinChargeDetailActivity i, boolean flag) {
        // UCallBack is an inner class of IlunActivity, so the superclass constructor needs the
        // activity as its enclosing instance.
        i.super(flag);
        activity = i;
    }

    public void onSuccess(Object obj) {
        handleSuccess((String)obj);
    }

    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        activity.refreshView.onRefreshComplete();
    }

    public void handleSuccess(String s) {
        super.handleSuccess(s);
        activity.refreshView.onRefreshComplete();
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            List list = apiresponse.parseInfoList(DiamodExchangeLog.class);
            if (activity.isCorrect(list)) {
                activity.emptyView.hide();
                activity.pageIndex++;
                // Clearing first makes this a replace rather than an append, and pageIndex is
                // advanced so the next pull-up asks for the following page.
                activity.logs.clear();
                activity.logs.addAll(list);
                activity.adapter.notifyDataSetChanged();
                // Posting defers the scroll until after the queued list update, so selection 0
                // applies to the new rows.
                activity.listView.post(new ChargeDetailScrollToTopTask(this));
            } else {
                // A list rejected by isCorrect shows the empty view, while a non-ok code leaves
                // the view unchanged.
                activity.emptyView.show();
            }
        }
    }
}
