/*
 * Handles the background fetch of more recommended users for NewUserRecomendActivity. The
 * isLoadingMore flag is cleared on success and on failure. On an OK code the list is saved and put
 * into the static fetchedUsers buffer. Code 700 calls fetchMoreUsers again.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ScSendUser;

import java.util.List;

/**
 * Callback for loading recommended users
 */
class RecommendListCallBack extends IlunActivity.UCallBack {
    final NewUserRecomendActivity activity;

    RecommendListCallBack(NewUserRecomendActivity ctx, boolean dialog) {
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
        // The flag is reset before parsing, so a bad reply cannot leave loading stuck on.
        activity.isLoadingMore = false;
        ApiResponse resp = new ApiResponse(response);
        if (resp.isCodeOk()) {
            List users = resp.parseInfoList(ScSendUser.class);
            if (activity.isCorrect(users)) {
                activity.saveRecommendUsers(users);
                // fetchedUsers is static, so every instance of the activity shares it. Clearing
                // first keeps only the latest batch.
                NewUserRecomendActivity.fetchedUsers.clear();
                NewUserRecomendActivity.fetchedUsers.addAll(users);
            }
        } else if (resp.getCode() == 700) {
            activity.fetchMoreUsers();
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        // Failures only clear the flag; nothing is retried here.
        activity.isLoadingMore = false;
    }
}
