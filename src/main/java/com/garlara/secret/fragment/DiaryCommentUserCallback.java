/*
 * Loads the users tied to a diary. On an OK code the response info is parsed into a
 * DiarySuppourUser; its user list replaces the owner's visitLogs, and the list size goes to the
 * activity's like count. Failures and non-OK codes change nothing beyond the base class handling.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.DiarySuppourUser;
import com.garlara.secret.entity.VisitProfileLog;

import java.util.List;

class DiaryCommentUserCallback extends IlunFragment.UCallBack {

    final DiarycommentUserFragment owner;

    DiaryCommentUserCallback(DiarycommentUserFragment ownerFragment, boolean showLoading) {
        ownerFragment.super(showLoading);
        owner = ownerFragment;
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
            DiarySuppourUser suppourUser = response.parseInfo(DiarySuppourUser.class);
            List<VisitProfileLog> userList = suppourUser.getUserList();
            // Cleared before the emptiness check, so an empty or null user list still empties the
            // shown list, while the like count is left unchanged.
            owner.visitLogs.clear();
            if (owner.isNotEmptyList(userList)) {
                owner.visitLogs.addAll(userList);
                owner.activity.setLikeCount(userList.size());
            }
            // Runs in both cases so the adapter redraws after the clear.
            owner.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable error, int code, String msg) {
        super.onFailure(error, code, msg);
    }
}
