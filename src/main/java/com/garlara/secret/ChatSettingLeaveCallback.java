/*
 * Runs after a successful leave request. It rewrites the local conversation record, drops its push
 * tag, and closes any open ChatActivity as well as this settings screen.
 */
package com.garlara.secret;

import android.app.Activity;

import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.extra.PushHelper;
import com.garlara.secret.util.HttpHandler;

class ChatSettingLeaveCallback extends HttpHandler {
  final ChatSettingActivity activity;

  ChatSettingLeaveCallback(ChatSettingActivity chatsettingactivity) {
    super();
    activity = chatsettingactivity;
  }

  @Override
  public void onSuccessResult(ApiResponse response, String data) {
    super.onSuccessResult(response, data);
    // Authority, agree-prompt and flag 3 are all reset before the single DAO update, so the stored
    // row gets all three changes together.
    activity.conversation.setAuthority(100);
    activity.conversation.setIsAgreePrompt(0);
    activity.conversation.clearFlag(3);
    activity.conversationDao.update(activity.conversation);
    PushHelper.removeTag(activity.activity,
        activity.conversation.getTag());
    Activity chatActivity = ActivityStack.getByClass(ChatActivity.class);
    // ChatActivity is finished only if it is on the stack and is not already finishing or
    // destroyed.
    if (chatActivity != null && !chatActivity.isFinishing() && !chatActivity.isDestroyed())
      chatActivity.finish();
    activity.finish();
  }
}
