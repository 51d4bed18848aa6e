/*
 * Appends a page of coin log entries to FacesMoneyMyActivity after a paged request. It also stores
 * the server's total page count, which FacesMoneyMyRefreshListener compares with pageIndex, and
 * ends pull-to-refresh on both success and failure.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FacesMoneyLog;

import java.util.List;

class FacesMoneyLogCallBack extends IlunActivity.UCallBack {
    final FacesMoneyMyActivity activity;

    FacesMoneyLogCallBack(FacesMoneyMyActivity facesMoneyMyActivity, boolean z) {
        facesMoneyMyActivity.super(z);
        activity = facesMoneyMyActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        this.handleSuccess((String) obj);
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String strMsg) {
        super.onFailure(throwable, errorNo, strMsg);
        this.activity.refreshList.onRefreshComplete();
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        this.activity.refreshList.onRefreshComplete();
        ApiResponse apiResponse = new ApiResponse(s);
        if (apiResponse.isCodeOk()) {
            List<FacesMoneyLog> list = apiResponse.parseInfoList(FacesMoneyLog.class);
            // A null or empty list leaves totalPage and logs unchanged; totalPage is updated only
            // together with a non-empty page.
            if (list != null && list.size() > 0) {
                this.activity.totalPage = apiResponse.getTotalPages();
                // Entries are appended; nothing here clears earlier pages.
                this.activity.logs.addAll(list);
                this.activity.logAdapter.notifyDataSetChanged();
            }
        }

    }
}
