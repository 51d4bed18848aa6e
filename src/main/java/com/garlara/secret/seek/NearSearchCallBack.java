/*
 * Applies a page of nearby SeekUser results to NearFragment. currentPage receives the total page
 * count. A non-empty page first clears users when refreshMode is 1, then is appended, advances
 * startPage by one and hides the empty layout. An empty page keeps the users and shows the empty
 * layout. Success and failure both stop the grid's refresh animation.
 */
package com.garlara.secret.seek;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SeekUser;

import java.util.List;

class NearSearchCallBack extends IlunFragment.UCallBack {
    final NearFragment fragment;
    final int refreshMode;

    NearSearchCallBack(final NearFragment fragment, final boolean showDialog, final int refreshMode) {
        fragment.super(showDialog);
        this.fragment = fragment;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onSuccess(final Object content) {
        handleSuccess((String) content);
    }

    @Override
    public void onFailure(final Throwable error, final int statusCode, final String content) {
        super.onFailure(error, statusCode, content);
        fragment.gridView.onRefreshComplete();
    }

    @Override
    public void handleSuccess(final String content) {
        super.handleSuccess(content);
        // 刷新动画完成
        fragment.gridView.onRefreshComplete();

        final ApiResponse res = new ApiResponse(content);

        fragment.currentPage = res.getTotalPages();
        final List<SeekUser> users = res.parseInfoList(SeekUser.class);

        // Only a page with users moves startPage, so an empty reply leaves the next pull up asking
        // for the same page.
        if (!fragment.isListEmpty(users)) {
            if (refreshMode == 1) {
                fragment.users.clear();
            }
            // Example: after a pull down startPage is 1, and a successful page 1 raises it to 2,
            // the page NearRefreshListener asks for next.
            fragment.startPage += 1;
            fragment.users.addAll(users);
            fragment.adapter.notifyDataSetChanged();
            fragment.emptyLayout.hide();
        } else {
            fragment.emptyLayout.show();
        }
    }
}
