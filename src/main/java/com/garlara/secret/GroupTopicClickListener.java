/*
 * Validates a new group topic typed into the dialog. preventDismiss keeps the dialog open while
 * the topic is empty or longer than 13 characters, and each of these cases shows its own toast.
 * Only a valid topic calls allowDismiss, closes the dialog and calls updateTopic.
 */
package com.garlara.secret;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.garlara.framework.base.DialogUtils;

class GroupTopicClickListener implements DialogInterface.OnClickListener {

  private final ChatSettingActivity activity;

  GroupTopicClickListener(ChatSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    DialogUtils.preventDismiss(dialog);
    activity.newTopic = activity.topicEditText.getText().toString();
    if (TextUtils.isEmpty(activity.newTopic)) {
      activity.showToast("群聊主题不能为空");
    } else if (activity.newTopic.length() > 13) {
      activity.showToast("请您将话题控制在13个字内");
    } else {
      DialogUtils.allowDismiss(dialog);
      dialog.dismiss();
      activity.updateTopic();
    }
  }
}
