/*
 * Appends the next page of visit logs to the presenter's list. When hasMoreData accepts the batch
 * it advances page, stores the total page count in initialTab and refreshes visitLogAdapter;
 * otherwise it shows a no-more-data toast. hasMoreUsers takes the response's nextPage in both
 * cases.
 */
package com.garlara.secret.module.recommend;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.VisitProfileLog;
import com.garlara.secret.util.LoadingCallback;

import java.util.List;

class VisitLogLoadCallback extends LoadingCallback {
    final SeekSearchPresenter owner;

    VisitLogLoadCallback(SeekSearchPresenter owner, IlunActivity ctx, boolean cancel) {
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
        // Message 1 ends the user list's refresh through RefreshHandler, just as on success.
        owner.refreshHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void handleResponse(String result) {
        super.handleResponse(result);
        ApiResponse response = new ApiResponse(result);
        // Scheduled for every response so the refresh indicator always stops.
        owner.refreshHandler.sendEmptyMessageDelayed(1, 1000);
        if (response.isCodeOk()) {
            List<VisitProfileLog> logs = response.parseInfoList(VisitProfileLog.class);
            // Logs that hasMoreData rejects are dropped rather than appended.
            if (owner.hasMoreData(logs)) {
                owner.page++;
                owner.initialTab = response.getTotalPages();
                owner.visitLogs.addAll(logs);
                owner.visitLogAdapter.notifyDataSetChanged();
            } else {
                owner.showToast("无更多数据");
            }
            owner.hasMoreUsers = response.nextPage;
        }
    }
}
