/*
 * Checks that the group has a notice before opening ConversationNoticeActivity. If the response is
 * successful and the notice passes isCorrect, the screen opens with the conversation under the
 * "conversation" extra. Otherwise an acknowledge dialog reports that no notice is posted. Non-OK
 * responses do nothing.
 */
package com.garlara.secret;

import android.content.Intent;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.entity.ConversationNotice;

class ConversationNoticeCallback extends IlunFragmentActivity.UCallBack {
  final ChatSettingActivity activity;

  ConversationNoticeCallback(ChatSettingActivity chatsettingactivity, boolean flag) {
    chatsettingactivity.super(flag);
    activity = chatsettingactivity;
  }

  @Override
  public void onSuccess(Object obj) {
    handleSuccess((String) obj);
  }

  @Override
  public void handleSuccess(String data) {
    super.handleSuccess(data);
    ApiResponse response = new ApiResponse(data);
    if (response.isCodeOk()) {
      ConversationNotice notice = response.parseInfo(ConversationNotice.class);
      if (notice == null || !activity.isCorrect(notice.getNotice())) {
        DialogUtils.showAcknowledgeDialog(activity.activity, "群主还没有发布群公告", null);
      } else {
        Intent intent = new Intent(activity.activity, ConversationNoticeActivity.class);
        // The notice screen receives the conversation, not the parsed notice.
        intent.putExtra("conversation", activity.conversation);
        activity.startActivity(intent);
      }
    }
  }
}
