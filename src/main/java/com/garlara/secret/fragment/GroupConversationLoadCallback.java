/*
 * Fills the owner's recommended conversation list. An OK response with a non-empty list replaces
 * recommendConversations, creating it on first use. Depending on owner.hasSingleConversation(), it
 * then either shows the list view and the "more" text and refreshes the adapter, or hides the
 * list. An empty list or a failure code leaves the current list and views as they are.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

import java.util.ArrayList;
import java.util.List;

class GroupConversationLoadCallback extends IlunFragment.UCallBack {

    final GroupConversationListFragment owner;

    GroupConversationLoadCallback(GroupConversationListFragment fragment, boolean showLoading) {
        fragment.super(showLoading);
        owner = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((String) result);
    }

    @Override
    public void onFailure(Throwable error, int code, String msg) {
        super.onFailure(error, code, msg);
    }

    @Override
    public void handleSuccess(String rawResponse) {
        super.handleSuccess(rawResponse);
        ApiResponse response = new ApiResponse(rawResponse);
        if (response.isCodeOk()) {
            List<Conversation> loadedList = response.parseInfoList(Conversation.class);
            if (owner.isNotEmptyList(loadedList)) {
                // Created on first use; afterwards the same list instance is cleared and refilled,
                // which keeps any adapter holding a reference to it in step.
                if (owner.recommendConversations == null) {
                    owner.recommendConversations = new ArrayList<>();
                }
                owner.recommendConversations.clear();
                owner.recommendConversations.addAll(loadedList);
                // Called only after the refill, so the decision comes after the new rows are in
                // place.
                if (owner.hasSingleConversation()) {
                    owner.makeVisible(owner.recommendListView);
                    owner.moreTextView.setVisibility(View.VISIBLE);
                    owner.recommendAdapter.notifyDataSetChanged();
                } else {
                    owner.makeGone(owner.recommendListView);
                }
            }
        }
    }
}
