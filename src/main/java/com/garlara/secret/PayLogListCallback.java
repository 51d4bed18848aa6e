/*
 * Loads pay logs into FaceCoinPayLogActivity, replacing the list on success and showing the empty
 * view otherwise. Every branch sends message 0 to the activity's handler so the pull-to-refresh
 * indicator stops.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceCoinPayLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class PayLogListCallback implements BaseExcutor.ResultCallback<String> {

    final FaceCoinPayLogActivity activity;

    PayLogListCallback(FaceCoinPayLogActivity i) {
        activity = i;
    }

    public void onResult(String s) {
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            List list = apiresponse.parseInfoList(FaceCoinPayLog.class);
            if (activity.isCorrect(list)) {
                // Clearing before appending makes each accepted reply a replacement, although
                // pageIndex still advances.
                activity.logs.clear();
                activity.handler.sendEmptyMessage(0);
                activity.pageIndex++;
                activity.logs.addAll(list);
                activity.adapter.notifyDataSetChanged();
                activity.emptyView.hide();
                // The refresh view is made visible only after data is present.
                activity.show(activity.refreshView);
                return;
            } else {
                // A rejected list shows the empty view and a "no more data" toast.
                activity.emptyView.show();
                activity.handler.sendEmptyMessage(0);
                activity.showToast("无更多数据");
                return;
            }
        } else {
            // A non-ok code shows the empty view and the server's message.
            activity.emptyView.show();
            activity.handler.sendEmptyMessage(0);
            activity.showToast(apiresponse.getCodeMsg());
            return;
        }
    }
}
