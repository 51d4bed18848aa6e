/*
 * Receives the result of one member request and passes the response to the fragment's
 * onMembersLoaded, together with the type and keyword the request was made with. Every completion
 * stops the refresh spinner.
 */
package com.garlara.secret.module.school.fragment;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class ActionMemberRequestHandler extends HttpHandler {
    final ActionMemberFragment fragment;
    final int type;
    final String keyword;

    ActionMemberRequestHandler(ActionMemberFragment fragment, int type, String keyword) {
        this.fragment = fragment;
        this.type = type;
        this.keyword = keyword;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        fragment.onMembersLoaded(type, keyword, response);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // The request is repeated only if the search text still equals this request's keyword, so
        // a search the user has already replaced is not sent again.
        if (TextUtils.equals(keyword, fragment.keywordInput.getText().toString())) {
            fragment.requestMembers(keyword);
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        //结束刷新
        fragment.refreshList.onRefreshComplete();
    }
}
