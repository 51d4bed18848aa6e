/*
 * Handles one page request of SchoolChatActionFragment's action list, where requestType is the
 * page number asked for. Every call ends with the pull-to-refresh animation stopped.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class SchoolChatActionCallback extends HttpCallback {
    final SchoolChatActionFragment fragment;
    final int requestType;

    SchoolChatActionCallback(SchoolChatActionFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String info) {
        super.onSuccessResult(response, info);
        // Page 1 replies are always applied; other pages only if they still match startPage. For
        // example, with startPage 3 a late reply for page 2 is ignored.
        if (requestType == 1 || requestType == fragment.startPage) {


            fragment.onActionsLoaded(response, requestType);

        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        // After re-login the same page is requested again.
        fragment.loadPage(requestType);
    }

    @Override
    public void onServerError(ApiResponse response, String info) {
        super.onServerError(response, info);
        // Server errors are only logged; the list is left as it was.
        fragment.logInfo("onError  " + response.getCodeMsg());
    }

    @Override
    public void onComplete() {
        super.onComplete();
        fragment.refreshView.onRefreshComplete();
    }
}
