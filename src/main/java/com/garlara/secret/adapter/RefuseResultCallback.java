package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.view.toast.IlunToast;

/**
 * Runs after a refuse request. On an OK response it removes the refused request from the list and
 * shows a toast.
 */
class RefuseResultCallback implements BaseExcutor.ResultCallback<ApiResponse> {

    final ReportConfirmClickListener holder;

    RefuseResultCallback(ReportConfirmClickListener holder) {

        this.holder = holder;
    }

    @Override
    public void onResult(ApiResponse response) {

        // A null response is ignored, with no toast and no state change.
        if (response != null && response.isCodeOk()) {

            // The refused request leaves the list, as an accepted one does.
            holder.pending.adapter.removeRequest(holder.pending.request);
            IlunToast.show(holder.pending.adapter.context, "女王您已成功拒绝！");

        }

    }

}
