/*
 * Appends the next page of exchange logs when the user pulls up on the charge-detail list,
 * advancing pageIndex once for each accepted page.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.DiamodExchangeLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ChargeLogLoadMoreCallback implements BaseExcutor.ResultCallback<String> {
    final ChargeDetailRefreshListener owner;

    ChargeLogLoadMoreCallback(ChargeDetailRefreshListener i) {
        owner = i;
    }

    public void onResult(String s) {
        // Sent before parsing so the refresh indicator stops on every reply, including errors and
        // empty pages.
        owner.activity.handler.sendEmptyMessage(0);
        ApiResponse apiresponse = new ApiResponse(s);
        if (apiresponse.isCodeOk()) {
            List list = apiresponse.parseInfoList(DiamodExchangeLog.class);
            if (owner.activity.isCorrect(list)) {
                owner.activity.pageIndex++;
                // Rows are appended rather than replaced, so each accepted page adds to what is
                // already shown and moves pageIndex forward by one.
                owner.activity.logs.addAll(list);
                owner.activity.adapter.notifyDataSetChanged();
            } else {
                // A rejected list shows a "no more data" toast, while a non-ok code is silent.
                owner.activity.showToast("无更多数据");
            }
        }
    }

}
