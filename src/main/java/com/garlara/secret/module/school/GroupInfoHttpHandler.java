/*
 * Fetches group conversation info for a SchoolGroupInfoActivity, caches the parsed Conversation on
 * the activity and passes it to an optional callback. A loading indicator covers the request from
 * start to completion, and a re-login retries the load with the same callback.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.HttpHandler;

import net.tsz.afinal.http.AjaxCallBack;

class GroupInfoHttpHandler extends HttpHandler {
    final SchoolGroupInfoActivity activity;
    final AjaxCallBack callback;

    GroupInfoHttpHandler(SchoolGroupInfoActivity activity, AjaxCallBack callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String responseBody) {
        super.onSuccessResult(response, responseBody);
        // If parsing returns null, the cache becomes null and the callback receives null.
        activity.cachedConversation = response.parseInfo(Conversation.class);
        if (callback != null) {
            callback.onSuccess(activity.cachedConversation);
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        SchoolGroupInfoActivity.loadGroupInfo(activity, callback);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.dismissLoading();
    }
}
