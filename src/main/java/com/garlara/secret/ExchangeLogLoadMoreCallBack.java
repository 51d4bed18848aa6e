/*
 * Appends the next page of exchange-log entries to FacesMoneyExchangeLogActivity after a load-more
 * request made through FacesMoneyExchangeLogRefreshListener. It ends the pull-to-refresh state on
 * both success and failure.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FacesMoneyExchangeLog;

import java.util.List;

class ExchangeLogLoadMoreCallBack extends IlunActivity.UCallBack {
    final FacesMoneyExchangeLogRefreshListener controller;

    ExchangeLogLoadMoreCallBack(FacesMoneyExchangeLogRefreshListener facesMoneyExchangeLogRefreshListener, boolean z) {
        // The enclosing instance for the inner UCallBack class is the listener's activity.
        facesMoneyExchangeLogRefreshListener.activity.super(z);
        controller = facesMoneyExchangeLogRefreshListener;
    }

    @Override
    public void onSuccess(Object obj) {
        this.handleSuccess((String) obj);
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        super.onFailure(throwable, errorNo, strMsg);
        // Ending the refresh here keeps the spinner from staying visible after a failed request.
        controller.activity.refreshLayout.onRefreshComplete();
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        // The refresh ends before parsing, so it also ends when the code is not OK.
        controller.activity.refreshLayout.onRefreshComplete();
        ApiResponse apiResponse = new ApiResponse(s);
        if (apiResponse.isCodeOk()) {
            List<FacesMoneyExchangeLog> list = apiResponse.parseInfoList(FacesMoneyExchangeLog.class);
            if (this.controller.activity.isCorrect(list)) {
                // pageIndex advances only when isCorrect accepts the page; the new entries are
                // appended after the existing ones, never replacing them.
                controller.activity.pageIndex++;
                controller.activity.logs.addAll(list);
                controller.activity.logAdapter.notifyDataSetChanged();
            } else {
                // A rejected list leaves logs and pageIndex unchanged and only shows a toast; a
                // non-OK code shows nothing.
                controller.activity.showToast("无更多数据");
            }
        }

    }
}
