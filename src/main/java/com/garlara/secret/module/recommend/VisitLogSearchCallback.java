/*
 * Runs a new visit-log search. Accepted results replace visitLogs, advance page and store the
 * total pages in initialTab; then the left drawer opens and the list scrolls to its first row. An
 * empty result, or a response whose code is not ok, shows a no-content toast instead and leaves
 * the list unchanged.
 */
package com.garlara.secret.module.recommend;

import android.view.Gravity;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.VisitProfileLog;
import com.garlara.secret.util.LoadingCallback;

class VisitLogSearchCallback extends LoadingCallback {
    final SeekSearchPresenter owner;

    VisitLogSearchCallback(SeekSearchPresenter owner, IlunActivity ctx, boolean cancel) {
        super(ctx, cancel);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
    }

    @Override
    public void handleResponse(String result) {
        super.handleResponse(result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            if (owner.hasMoreData(response.parseInfoList(VisitProfileLog.class))) {
                owner.page++;
                owner.initialTab = response.getTotalPages();
                owner.visitLogs.clear();
                owner.visitLogs.addAll(response.parseInfoList(VisitProfileLog.class));
                owner.visitLogAdapter.notifyDataSetChanged();
                owner.drawerLayout.openDrawer(Gravity.LEFT);
                // Posted to the list view so that the jump to row 0 happens after the adapter
                // change is applied.
                owner.userListView.post(new ScrollToTopRunnable(this));
            } else {
                owner.showToast("无搜索内容");
            }
            // Set only for an ok response; otherwise hasMoreUsers keeps its old value.
            owner.hasMoreUsers = response.nextPage;
        } else {
            owner.showToast("无搜索内容");
        }
    }
}
