/*
 * On success, replaces InterestFragment's interests with the parsed InterestLen items and scrolls
 * back to the top. A null or empty result keeps the old rows and shows the empty layout. Success
 * and failure both stop the pull-to-refresh animation.
 */
package com.garlara.secret.seek;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.InterestLen;

import java.util.List;

class InterestLenCallBack extends IlunFragment.UCallBack {
    final InterestFragment fragment;

    InterestLenCallBack(InterestFragment fragment, boolean showDialog) {
        fragment.super(showDialog);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final Object content) {
        handleSuccess((String) content);
    }

    @Override
    public void onFailure(final Throwable error, final int statusCode, final String content) {
        super.onFailure(error, statusCode, content);
        fragment.refreshView.onRefreshComplete();
    }

    @Override
    public void handleSuccess(final String content) {
        super.handleSuccess(content);
        // 刷新动画完成
        fragment.refreshView.onRefreshComplete();

        final ApiResponse res = new ApiResponse(content);
        final List<InterestLen> items = res.parseInfoList(InterestLen.class);
        // The list is cleared only when new items arrived, so an empty reply never wipes what is
        // shown.
        if (items != null && items.size() > 0) {
            fragment.interests.clear();
            fragment.interests.addAll(items);
            fragment.adapter.notifyDataSetChanged();
            // Returns to the first row because the whole list content was just replaced.
            fragment.listView.smoothScrollToPosition(0);
            fragment.emptyLayout.hide();
        } else {
            fragment.emptyLayout.show();
        }
    }
}
