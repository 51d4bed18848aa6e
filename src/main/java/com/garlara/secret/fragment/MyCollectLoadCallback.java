/*
 * Loads the next page of collected items. The refresh indicator is stopped through the owner's
 * handler on success and on failure. An OK, non-empty page advances startPage, is appended to
 * collectList, and updates the adapter, count title and edit button. An empty page or an error
 * code shows a toast instead.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.CloseCollect;

import java.util.List;

class MyCollectLoadCallback extends IlunFragment.UCallBack {

    final MyCollectFragment owner;

    MyCollectLoadCallback(MyCollectFragment fragment, boolean showLoading) {
        fragment.super(showLoading);
        owner = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((String) result);
    }

    @Override
    public void handleSuccess(String rawResponse) {
        super.handleSuccess(rawResponse);
        ApiResponse response = new ApiResponse(rawResponse);
        // Sent before the code check, so the refresh indicator stops even when the code is not OK
        // or the page is empty.
        owner.handler.sendEmptyMessage(0);
        if (response.isCodeOk()) {
            List<CloseCollect> loadedList = response.parseInfoList(CloseCollect.class);
            if (owner.isNotEmptyList(loadedList)) {
                owner.startPage++;
                owner.collectList.addAll(loadedList);
                owner.collectAdapter.notifyDataSetChanged();
                owner.updateCountTitle();
                owner.showEditButtonIfNeeded();
            } else {
                // The empty-page toast uses collectActivity, while the error branch below uses
                // activity.
                owner.showToastWithContext(owner.collectActivity, "无更多数据");
            }
        } else {
            owner.showToastWithContext(owner.activity, response.getCodeMsg());
        }
    }

    @Override
    public void onFailure(Throwable error, int code, String msg) {
        super.onFailure(error, code, msg);
        owner.handler.sendEmptyMessage(0);
    }
}
