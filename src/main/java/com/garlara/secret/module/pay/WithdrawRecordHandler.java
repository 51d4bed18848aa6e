/*
 * Delivers one page of withdrawal records to the list; a reply is applied only for page 1 or for
 * the page the activity now expects, so late replies for other pages are dropped. Re-login reloads
 * the same page, and completion stops the list's refresh indicator.
 */
package com.garlara.secret.module.pay;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class WithdrawRecordHandler extends HttpHandler {
    final WithdrawRecordActivity activity;
    final int pageNo;

    WithdrawRecordHandler(WithdrawRecordActivity activity, int pageNo) {
        this.activity = activity;
        this.pageNo = pageNo;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        // For example, with pageIndex at 3, a late reply for page 2 is ignored while a reply for
        // page 1 is still applied.
        if (pageNo == 1 || pageNo == activity.pageIndex) {
            activity.onRecordsLoaded(response, pageNo);
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.loadRecords(pageNo);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.listView.onRefreshComplete();
    }
}
