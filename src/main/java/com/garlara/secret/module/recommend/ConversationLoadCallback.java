/*
 * Handles a paged conversation load by appending the returned conversations to the presenter's
 * list. It advances page only when hasMoreData accepts the batch; otherwise it shows a
 * no-more-data toast.
 */
package com.garlara.secret.module.recommend;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.LoadingCallback;

class ConversationLoadCallback extends LoadingCallback {
    final SeekSearchPresenter owner;

    ConversationLoadCallback(SeekSearchPresenter owner, IlunActivity context, boolean needCancel) {
        super(context, needCancel);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        String resultStr = (String) result;
        handleResponse(resultStr);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void handleResponse(String result) {
        super.handleResponse(result);
        // This is queued for every response, before the code is checked. Message 0 reaches
        // RefreshHandler a second later and ends the conversation list's refresh animation,
        // whatever the outcome.
        owner.refreshHandler.sendEmptyMessageDelayed(0, 1000);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            owner.conversations.addAll(response.parseInfoList(Conversation.class));
            if (owner.hasMoreData(response.parseInfoList(Conversation.class))) {
                owner.page++;
                owner.conversationResultAdapter.notifyDataSetChanged();
            } else {
                owner.showToast("无更多数据");
            }
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        // Failures end the refresh at once instead of through the delayed message.
        super.onFailure(error, errorNo, strMsg);
        owner.conversationPullList.onRefreshComplete();
    }
}
