/*
 * Handles the hot-topic request for SchoolChatHotFragment. On success it logs the first info
 * value, makes sure the main layout is visible and binds the response to the fragment. After a
 * re-login it requests the data again.
 */
package com.garlara.secret.module.school.fragment;

import android.view.View;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class HotTopicCallback extends HttpCallback {
    final SchoolChatHotFragment fragment;

    HotTopicCallback(SchoolChatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String info) {
        super.onSuccessResult(response, info);
        fragment.logInfo("getAllHotTopic  info0 = " + response.getInfo0());
        // Only switches visibility when the layout is not already shown, so repeated successes
        // leave it untouched.
        if (fragment.mainLayout.getVisibility() != View.VISIBLE) {
            fragment.makeVisible(fragment.mainLayout);
        }
        fragment.bindData(response);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        fragment.loadData();
    }
}
