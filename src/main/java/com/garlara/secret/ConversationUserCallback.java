/*
 * Executor callback that parses the conversation-user list. If isCorrect accepts it, the first
 * entry is kept as activity.conversationUser and the user info is refreshed.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationUser;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ConversationUserCallback implements
    BaseExcutor.ResultCallback<String> {
  final ChatSettingActivity activity;

  ConversationUserCallback(ChatSettingActivity chatsettingactivity) {
    activity = chatsettingactivity;
  }

  @Override
  public void onResult(String data) {
    ApiResponse response = new ApiResponse(data);
    // Non-OK responses, and lists rejected by isCorrect, leave conversationUser unchanged.
    if (!response.isCodeOk())
      return;
    List list = response.parseInfoList(ConversationUser.class);
    if (activity.isCorrect(list)){
      activity.conversationUser = (ConversationUser) list.get(0);
      activity.refreshUserInfo();
      return;
    }
  }

}
