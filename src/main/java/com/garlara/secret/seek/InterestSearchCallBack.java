/*
 * Merges a page of SeekUser results into InterestActivity's users and refreshes its adapter. With
 * refreshMode 1 the list is cleared first, and otherwise the page is appended. In both cases
 * pageIndex goes up by one. A null or empty page changes nothing except stopping the grid's
 * refresh animation, which also stops on failure.
 */
package com.garlara.secret.seek;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SeekUser;

import java.util.List;

class InterestSearchCallBack extends IlunActivity.UCallBack {
    final InterestActivity activity;
    final int refreshMode;

    InterestSearchCallBack(final InterestActivity activity, final boolean showDialog, final int refreshMode) {
        activity.super(showDialog);
        this.activity = activity;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onSuccess(final Object content) {
        handleSuccess((String) content);
    }

    @Override
    public void onFailure(final Throwable error, final int statusCode, final String content) {
        super.onFailure(error, statusCode, content);
        activity.gridView.onRefreshComplete();
    }

    @Override
    public void handleSuccess(final String content) {
        super.handleSuccess(content);
        // 刷新动画完成
        activity.gridView.onRefreshComplete();

        final ApiResponse res = new ApiResponse(content);
        final List<SeekUser> users = res.parseInfoList(SeekUser.class);
        // The check comes before the clear, so a reload that returns nothing keeps the old users
        // on screen.
        if (users != null && users.size() > 0) {
            if (refreshMode == 1) {
                activity.users.clear();
            }
            activity.pageIndex++;
            activity.users.addAll(users);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
