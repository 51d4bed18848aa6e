/*
 * Handles each batch of recommended users for NewUserRecomendActivity. The first batch (pageIndex
 * 0) replaces both the shown list and the cache, adds a type -1 entry, refreshes the adapter and
 * moves to page 1. Later batches replace the shown list, extend the cache and start the card flip
 * animation instead. After any accepted batch it fetches more users, and code 700 restarts the
 * initial fetch.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ScSendUser;

import java.util.List;

/**
 * Callback for recommended user refresh operations
 */
class RecommendRefreshCallBack extends IlunActivity.UCallBack {
    final NewUserRecomendActivity activity;

    RecommendRefreshCallBack(NewUserRecomendActivity ctx, boolean dialog) {
        ctx.super(dialog);
        this.activity = ctx;
    }

    @Override
    public void onSuccess(Object response) {
        handleSuccess((String) response);
    }

    @Override
    public void handleSuccess(String response) {
        super.handleSuccess(response);
        // isLoadingInitial is cleared on success and on failure, so another initial load can
        // start.
        activity.isLoadingInitial = false;
        ApiResponse resp = new ApiResponse(response);
        if (resp.isCodeOk()) {
            List users = resp.parseInfoList(ScSendUser.class);
            if (activity.isCorrect(users)) {
                activity.saveRecommendUsers(users);

                if (activity.pageIndex == 0) {
                    activity.displayUsers.clear();
                    activity.displayUsers.addAll(users);

                    activity.cachedUsers.clear();
                    activity.cachedUsers.addAll(users);

                    // The trailing type -1 entry is not a real user; it is the item added after
                    // each batch.
                    ScSendUser refreshUser = new ScSendUser();
                    refreshUser.setType(-1);
                    activity.displayUsers.add(refreshUser);
                    activity.adapter.notifyDataSetChanged();

                    ++activity.pageIndex;
                } else {
                    // Add flip animation for new batch
                    activity.displayUsers.clear();
                    activity.displayUsers.addAll(users);

                    // The cache grows with each batch, so its size is the total since page 0.
                    // RecommendPageDialogListener pages through it only when that total is 88.
                    activity.cachedUsers.addAll(users);

                    ScSendUser nextPage = new ScSendUser();
                    nextPage.setType(-1);
                    activity.displayUsers.add(nextPage);
                    // This branch does not notify the adapter; showing the new list is left to
                    // animateCards.
                    activity.animateCards();
                }

                // A fetch for more users follows every accepted batch, on both branches.
                activity.fetchMoreUsers();
            }
        } else if (resp.getCode() == 700) {
            activity.fetchInitialUsers();
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        // Failure only clears the flag; there is no toast or retry here.
        activity.isLoadingInitial = false;
    }
}
