/*
 * Replaces the exchange-log list of FacesMoneyExchangeLogActivity with the page returned by a
 * refresh. It then switches the empty layout on or off and scrolls the list back to the top.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FacesMoneyExchangeLog;

import java.util.List;

class ExchangeLogRefreshCallBack extends IlunActivity.UCallBack {
    final FacesMoneyExchangeLogActivity activity;

    ExchangeLogRefreshCallBack(FacesMoneyExchangeLogActivity facesMoneyExchangeLogActivity, boolean z) {
        // The qualified super call makes the activity itself the enclosing instance of the inner
        // UCallBack class.
        facesMoneyExchangeLogActivity.super(z);
        activity = facesMoneyExchangeLogActivity;
    }

    @Override
    public void onSuccess(Object object) {
        handleSuccess((String) object);
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        super.onFailure(throwable, errorNo, strMsg);
        // The spinner is ended on failure as well as on success.
        activity.refreshLayout.onRefreshComplete();
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        activity.refreshLayout.onRefreshComplete();
        ApiResponse apiResponse = new ApiResponse(s);
        if (apiResponse.isCodeOk()) {
            List<FacesMoneyExchangeLog> list = apiResponse.parseInfoList(FacesMoneyExchangeLog.class);
            if (activity.isCorrect(list)) {
                activity.emptyLayout.hide();
                activity.pageIndex++;
                // Clearing before addAll makes this a replacement, unlike load-more, which
                // appends.
                activity.logs.clear();
                activity.logs.addAll(list);
                activity.logAdapter.notifyDataSetChanged();
                // Posting defers setSelection(0) until the list view's message queue runs it,
                // after this callback returns.
                activity.listView.post(new ScrollToTopTask(this));
            } else {
                // When the code is not OK, neither branch runs and the empty layout keeps whatever
                // state it had.
                activity.emptyLayout.show();
            }
        }

    }
}
