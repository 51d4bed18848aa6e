/*
 * Routes one member-list reply, together with the type and keyword it was sent with, to the
 * fragment's handleResult. It stops the refresh spinner when the request completes.
 */
package com.garlara.secret.module.school.fragment;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpHandler;

class SchChatMembersRequestHandler extends HttpHandler {
    final SchChatMembersFragment fragment;
    final int type;
    final String keyword;

    SchChatMembersRequestHandler(SchChatMembersFragment fragment, int type, String keyword) {
        this.fragment = fragment;
        this.type = type;
        this.keyword = keyword;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        fragment.handleResult(type, keyword, response);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // After relogin the request is sent again only if the search box still shows this keyword,
        // so outdated searches are dropped.
        if (TextUtils.equals(keyword, fragment.keywordInput.getText().toString())) {
            fragment.loadMembers(keyword);
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        //结束刷新
        fragment.refreshListView.onRefreshComplete();
    }
}
