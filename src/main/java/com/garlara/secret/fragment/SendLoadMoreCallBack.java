/*
 * Appends the next page of MyVindicate items to the sent list after a load-more request. On both
 * success and failure it first ends the refreshListView's refresh state.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyVindicate;

import java.util.List;

class SendLoadMoreCallBack extends IlunFragment.UCallBack {
    private final VindicateSendFragment fragment;

    SendLoadMoreCallBack(VindicateSendFragment fragment, boolean b) {
        fragment.super(b);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        String str = (String) o;
        handleSuccess(str);
    }

    @Override
    public void handleSuccess(String str) {
        super.handleSuccess(str);
        // Runs before parsing, so the refresh indicator stops even when the code is not OK.
        fragment.refreshListView.onRefreshComplete();
        ApiResponse apiResponse = new ApiResponse(str);
        if (apiResponse.isCodeOk()) {
            List<MyVindicate> vindicateList = apiResponse
                    .parseInfoList(MyVindicate.class);
            // Items are appended without changing startPage; a non-OK code leaves the list and
            // adapter untouched.
            fragment.vindicates.addAll(vindicateList);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String str) {
        super.onFailure(throwable, i, str);
        fragment.refreshListView.onRefreshComplete();
    }
}
