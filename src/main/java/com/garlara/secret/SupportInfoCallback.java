/*
 * Loads the conversation's like and tread state into activity.conversationSupport, then updates
 * both counts and both icons. A null parse result still replaces the field with null but leaves
 * the views untouched.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationSupport;

import net.tsz.afinal.http.AjaxCallBack;

class SupportInfoCallback extends AjaxCallBack {

  final ChatSettingActivity activity;

  SupportInfoCallback(ChatSettingActivity chatsettingactivity) {
    super();
    activity = chatsettingactivity;
  }

  @Override
  public void onSuccess(Object obj) {
    onSupportLoaded((String) obj);
  }

  public void onSupportLoaded(String data) {
    super.onSuccess(data);
    ApiResponse response = new ApiResponse(data);
    activity.conversationSupport = response
        .parseInfo(ConversationSupport.class);
    if (activity.conversationSupport != null) {
      activity.supportNumText.setText(activity.conversationSupport
          .getSupportText());
      // isSupport 1 shows the checked like icon; any other value shows the unchecked one.
      if (activity.conversationSupport.getIsSupport() == 1) {
        activity.likeIcon.setImageResource(R.drawable.ic_con_support_checked);
      } else {
        activity.likeIcon.setImageResource(R.drawable.ic_con_support);
      }
      activity.treadNumText.setText(activity.conversationSupport
          .getTreadText());
      // The tread icon follows the same rule, using isTread.
      if (activity.conversationSupport.getIsTread() == 1) {
        activity.treadIcon
            .setImageResource(R.drawable.ic_con_unsupport_checked);
      } else {
        activity.treadIcon.setImageResource(R.drawable.ic_con_unsupport);
      }

    }
  }
}
