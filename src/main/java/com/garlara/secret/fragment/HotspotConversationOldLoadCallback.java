/*
 * Handles the conversation-list reply for the older hotspot conversation fragment. It ends the
 * pull first, then on an OK code records the page total and appends the conversations; failures
 * only end the pull.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

class HotspotConversationOldLoadCallback extends IlunFragment.UCallBack {

    final HotspotConversationFragmentOld fragment;

    HotspotConversationOldLoadCallback(HotspotConversationFragmentOld fragment, boolean showToast) {
        fragment.super(showToast);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        // The result is cast to String, so a non-string result throws ClassCastException.
        handleSuccess((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // Failures change no data; ending the pull lets the user try again.
        fragment.refreshView.onRefreshComplete();
    }

    @Override
    public void handleSuccess(String stringOfPojo) {
        super.handleSuccess(stringOfPojo);
        fragment.refreshView.onRefreshComplete();
        ApiResponse payload = new ApiResponse(stringOfPojo);
        if (payload.isCodeOk()) {
            // Stores the total page count reported by the server.
            fragment.currentPage = payload.getTotalPages();
            fragment.conversations.addAll(payload.parseInfoList(Conversation.class));
            fragment.conversationAdapter.notifyDataSetChanged();
        }
    }

}
