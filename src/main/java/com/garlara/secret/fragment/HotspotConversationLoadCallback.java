/*
 * Receives the conversation-list reply for the hotspot conversation fragment. On success with an
 * OK code it stores the page total and appends the parsed conversations. On failure it only ends
 * the pull.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

class HotspotConversationLoadCallback extends IlunFragment.UCallBack {

    final HotspotConversationFragment fragment;

    HotspotConversationLoadCallback(HotspotConversationFragment fragment, boolean showToast) {
        fragment.super(showToast);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.refreshView.onRefreshComplete();
    }

    @Override
    public void handleSuccess(String stringOfPojo) {
        super.handleSuccess(stringOfPojo);
        // The pull is ended before parsing, so the animation stops even when the reply's code is
        // not OK.
        fragment.refreshView.onRefreshComplete();
        ApiResponse payload = new ApiResponse(stringOfPojo);
        if (payload.isCodeOk()) {
            // currentPage holds the server's total page count, not the page just loaded.
            fragment.currentPage = payload.getTotalPages();
            // Appended rather than replaced, so repeated loads accumulate.
            fragment.conversations.addAll(payload.parseInfoList(Conversation.class));
            fragment.conversationAdapter.notifyDataSetChanged();
        }
    }

}
