/*
 * Handles the reply to a conversation list refresh. The pull-to-refresh state ends on both success
 * and failure. On a success code, the whole list is replaced with the first page, and the reported
 * page count is kept.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Conversation;

class ConversationListCallBack extends IlunActivity.UCallBack {

  private final RelationConversationsActivity activity;

  ConversationListCallBack(RelationConversationsActivity activity, boolean showProgress) {
    activity.super(showProgress);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object o) {
    handleSuccess((String) o);
  }

  @Override
  public void onFailure(Throwable t, int strMsg, String message) {
    super.onFailure(t, strMsg, message);
    activity.conversationList.onRefreshComplete();
  }

  @Override
  public void handleSuccess(String response) {
    // Refresh is ended before parsing, so the indicator stops even when the code is not OK.
    activity.conversationList.onRefreshComplete();
    super.handleSuccess(response);
    ApiResponse apiResponse = new ApiResponse(response);
    if (apiResponse.isCodeOk()) {
      // Resetting pageIndex to 1 along with a cleared list makes later page loads continue after
      // this first page, with totalPage as their limit.
      activity.pageIndex = 1;
      activity.totalPage = apiResponse.getTotalPages();
      activity.conversations.clear();
      activity.conversations.addAll(apiResponse.parseInfoList(Conversation.class));
      activity.conversationAdapter.notifyDataSetChanged();
    }
  }
}
