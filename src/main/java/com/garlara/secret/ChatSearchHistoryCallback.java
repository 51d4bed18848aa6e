/*
 * Loads a page of chat history for ChatSearchActivity and merges it into the activity's chat list.
 * The pull-to-refresh animation ends whether the request succeeds or fails. The activity's
 * direction field decides how the page is merged, and it is reset to DIRECTION_NEWER after any
 * non-empty page.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;

import java.util.Collections;
import java.util.List;

class ChatSearchHistoryCallback extends IlunActivity.UCallBack {
  final ChatSearchActivity activity;

  ChatSearchHistoryCallback(ChatSearchActivity chatsearchactivity, boolean useHttpError) {
    chatsearchactivity.super(useHttpError);
    activity = chatsearchactivity;
  }

  @Override
  public void onSuccess(Object obj) {
    handleSuccess((String)obj);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onFailure(Throwable throwable, int statusCode, String strMsg) {
    super.onFailure(throwable, statusCode, strMsg);
    // Stops the refresh indicator so that a failed request does not leave it running.
    activity.refreshView.onRefreshComplete();
  }

  @Override
  public void handleSuccess(String data) {
    super.handleSuccess(data);
    // This runs before the code check, so the indicator also stops for an error response.
    activity.refreshView.onRefreshComplete();
    ApiResponse response = new ApiResponse(data);
    if (!response.isCodeOk())
      return;
    List chats = response.parseInfoList(Chat.class);
    // A null or empty page leaves both the chats and direction unchanged.
    if (chats != null && chats.size() > 0) {
      if (activity.direction == activity.DIRECTION_OLDER) {
        activity.chats.clear();
        // Each branch that replaces the list reverses the page first, which flips the server order
        // before display.
        Collections.reverse(chats);
        activity.chats.addAll(chats);
        activity.adapter.notifyDataSetChanged();
        activity.scrollToBottom();
      } else if (activity.chats.size() > 0) {
        // When chats already exist and the direction is not older, the page goes through
        // prependChats instead of replacing the list.
        activity.prependChats(chats);
      } else {
        activity.chats.clear();
        Collections.reverse(chats);
        activity.chats.addAll(chats);
        activity.adapter.notifyDataSetChanged();
      }
      activity.direction = activity.DIRECTION_NEWER;
    }
  }
}
