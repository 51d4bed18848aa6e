/*
 * Handles the positive button for leaving a group. It marks the conversation as exited, saves the
 * isExit column, shows a toast, and closes this screen and the activity named
 * TwofaceConversationActivity.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.framework.util.ActivityStack;
import com.garlara.view.toast.IlunToast;

class ExitGroupListener implements android.content.DialogInterface.OnClickListener {
  final ChatSettingActivity activity;

  ExitGroupListener(ChatSettingActivity chatsettingactivity) {
    activity = chatsettingactivity;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int i) {
    // Other buttons, or a null conversation, leave the dialog open and change nothing.
    if (i == DialogInterface.BUTTON_POSITIVE && activity.conversation != null) {
      dialoginterface.dismiss();
      activity.conversation.setIsExit(1);
      activity.conversationDao.updateColumns(activity.conversation, new String[]{"isExit"});
      IlunToast.show(activity.activity, "成功退出！");
      activity.finish();
      ActivityStack.finishByName("TwofaceConversationActivity");
    }
  }
}
