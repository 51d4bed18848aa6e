/*
 * Receives a chat-history search result and splices the found chats into the fragment's chat list.
 * Progress is shown on start and hidden on success or failure. A successful, non-empty result
 * replaces chatHistory and reloads the first page of 20 local chats from chatDao. It then marks
 * each history chat with refresh direction 2 and inserts them after the last header, then
 * refreshes the adapter and scrolls. Any other outcome leaves the list as it was and shows a
 * toast.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;

import java.util.List;

/**
 * UCallBack for searching chat history.
 */
class ChatHistoryCallback extends IlunFragment.UCallBack {
    final ChatFragment fragment;
    final DialogInterface dialog;

    /**
     * UCallBack is an inner class of IlunFragment, so its superclass constructor must be called
     * with the fragment as the enclosing instance.
     */
    ChatHistoryCallback(ChatFragment fragment, final boolean showLoading, DialogInterface dialog) {
        fragment.super(showLoading);
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showProgress();
    }

    @Override
    public void handleSuccess(String responseJson) {
        super.handleSuccess(responseJson);
        fragment.hideProgress();
        ApiResponse response = new ApiResponse(responseJson);
        if (response.isCodeOk()) {
            List<Chat> chats = response.parseInfoList(Chat.class);
            if (chats.size() > 0) {
                fragment.historyMerged = true;
                fragment.chatHistory.clear();
                fragment.chatHistory.addAll(chats);
                fragment.startPage = 1;
                fragment.chatList.clear();
                List<Chat> localChats = fragment.chatDao.queryPage(fragment.startPage, 20, fragment.conversation);
                if (fragment.hasItems(localChats)) {
                    CollectionUtils.addAll(fragment.chatList, localChats);
                }
                // Insertion point is one past the last header: a last header at index 2 puts the
                // first history chat at index 3, and the scroll below targets index 4.
                fragment.chatCursor = fragment.findLastHeaderIndex() + 1;
                for (Chat chat : fragment.chatHistory) {
                    chat.setRefreshDirection(2);
                }
                fragment.chatList.addAll(fragment.chatCursor, fragment.chatHistory);

                fragment.chatAdapter.notifyDataSetChanged();
                fragment.scrollSecondaryToPosition(fragment.chatCursor + 1);
                // The dialog may be null. It is only released and dismissed when results were
                // found, so an empty result leaves it open.
                if (dialog != null) {
                    DialogUtils.allowDismiss(dialog);
                    dialog.dismiss();
                }
            } else {
                fragment.showToastWithContext(fragment.hostActivity, "无查询结果");
            }
        } else {
            fragment.showToastWithContext(fragment.hostActivity, "无查询结果");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.hideProgress();
        fragment.showToastWithContext(fragment.hostActivity, "查询失败，请重试");
    }
}
