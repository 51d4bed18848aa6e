/*
 * HTTP callback for recommended phrases. On a successful code it fills recommendList only while
 * that list is still empty, so a list loaded earlier is kept. It then refreshes chatConnection and
 * notifies it. When applyFromXuniqinglv is true, it first hides questionIcon, makes the fragment
 * its click listener and resets chatConnection. A failed code only hides questionIcon.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.api.ApiResponse;
import com.garlara.view.entity.RecommendSpeak;

import net.tsz.afinal.http.AjaxCallBack;

class RecommendCallback extends AjaxCallBack<String> {
    final ChatFragment fragment;

    RecommendCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t) {
        handleRecommendResponse(t);
    }

    public void handleRecommendResponse(String responseJson) {
        super.onSuccess(responseJson);
        ApiResponse response = new ApiResponse(responseJson);
        if (response.isCodeOk()) {
            if (!fragment.isNotEmptyList(fragment.recommendList)) {
                fragment.recommendList = response.parseInfoList(RecommendSpeak.class);
            }
            if (fragment.conversation.applyFromXuniqinglv()) {
                fragment.questionIcon.setVisibility(View.GONE);
                fragment.questionIcon.setOnClickListener(fragment);
                fragment.chatConnection.reset();
            }
            fragment.chatConnection.refresh();
            fragment.chatConnection.notifyChanged();
        } else {
            fragment.questionIcon.setVisibility(View.GONE);
        }

    }


}
