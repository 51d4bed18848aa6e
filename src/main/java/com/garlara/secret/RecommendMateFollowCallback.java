/*
 * After an OK reply to a friend request, drops the requested schoolmate from the recommendation
 * list and refreshes the adapter. Other replies keep the row.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

// 关注好友回调
class RecommendMateFollowCallback extends AjaxCallBack {
    final RecommendMateFollowClickListener owner;

    RecommendMateFollowCallback(RecommendMateFollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        handleResult((String) o);
    }

    public void handleResult(String result) {
        // Lets the base callback see the reply before it is parsed.
        super.onSuccess(result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            // Removed by identity, as the list may have changed since this item was bound.
            this.owner.adapter.frontActivity.schoolmates.remove(this.owner.schoolmate);
            this.owner.adapter.notifyDataSetChanged();
        }
    }
}
