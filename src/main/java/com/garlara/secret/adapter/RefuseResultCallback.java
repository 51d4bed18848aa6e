package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.view.toast.IlunToast;

/**
 * Runs after a refuse request. On an OK response it resets the pending item's play state and shows
 * a toast.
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

            // Refusing reuses updatePlayState on the pending secret.
            holder.pending.adapter.updatePlayState(holder.pending.secret);
            IlunToast.show(holder.pending.adapter.context, "女王您已成功拒绝！");

        }

    }

}
