/*
 * Reloads the first page of collected items, replacing rather than appending. A non-empty OK
 * result clears and refills collectList, hides the empty layout, shows the content, and updates
 * the count title and edit button. An empty result or error code shows the empty layout and hides
 * the content instead.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.CloseCollect;

import java.util.List;

class MyCollectRefreshCallback extends IlunFragment.UCallBack {

    final MyCollectFragment owner;

    MyCollectRefreshCallback(MyCollectFragment fragment, boolean showLoading) {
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
        if (response.isCodeOk()) {
            List<CloseCollect> firstPageList = response.parseInfoList(CloseCollect.class);
            if (owner.isNotEmptyList(firstPageList)) {
                // Incremented rather than set, so the next page asked for depends on startPage's
                // value before this refresh.
                owner.startPage++;
                owner.emptyLayout.hide();
                owner.showView(owner.contentLayout);
                // Cleared only once new rows are in hand, so an empty or failed refresh keeps the
                // old rows in memory even though the content layout is hidden.
                owner.collectList.clear();
                owner.collectList.addAll(firstPageList);
                owner.collectAdapter.notifyDataSetChanged();
                owner.updateCountTitle();
                owner.showEditButtonIfNeeded();
            } else {
                owner.emptyLayout.show();
                owner.hideView(owner.contentLayout);
            }
        } else {
            owner.showToastWithContext(owner.collectActivity, response.getCodeMsg());
            owner.emptyLayout.show();
            owner.hideView(owner.contentLayout);
        }
    }
}
