/*
 * Handles a new conversation search for keyword. On success it replaces the presenter's
 * conversations with the returned list instead of appending to it. When hasMoreData accepts the
 * results it advances page, turns on keyword highlighting and opens the right-hand drawer;
 * otherwise it refreshes the list and shows a no-result toast.
 */
package com.garlara.secret.module.recommend;

import android.view.Gravity;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.LoadingCallback;

class ConversationSearchCallback extends LoadingCallback {
    final SeekSearchPresenter owner;
    /**
     * The search text, kept so the result adapter can highlight it in each row.
     */
    final String keyword;

    ConversationSearchCallback(SeekSearchPresenter owner, IlunActivity context, boolean needCancel, String keyword) {
        super(context, needCancel);
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void handleResponse(String result) {
        super.handleResponse(result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            // The refresh is completed here directly, unlike the paged load, which uses the
            // delayed RefreshHandler message.
            owner.conversationPullList.onRefreshComplete();
            // Cleared before adding, so each search starts from its own results, and the adapter
            // is notified in both branches.
            owner.conversations.clear();
            owner.conversations.addAll(response.parseInfoList(Conversation.class));
            if (owner.hasMoreData(owner.conversations)) {
                owner.page++;
                owner.conversationResultAdapter.setKeywordHighlight(true, keyword);
                owner.conversationResultAdapter.notifyDataSetChanged();
                owner.drawerLayout.openDrawer(Gravity.RIGHT);
            } else {
                owner.conversationResultAdapter.notifyDataSetChanged();
                owner.showToast("查询无结果");
            }
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        owner.conversationPullList.onRefreshComplete();
    }
}
