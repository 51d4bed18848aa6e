/*
 * Handler on ChatSettingActivity that shows or hides guidance number 102. Message 0 shows it, and
 * message 1 hides the stub and records it as shown. Other what values are ignored.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

import com.garlara.framework.util.DisplayUtil;
import com.garlara.secret.api.AppPrefs;

class ChatSettingHandler extends Handler {
  final ChatSettingActivity activity;

  ChatSettingHandler(ChatSettingActivity chatsettingactivity) {
    super();
    activity = chatsettingactivity;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    switch (message.what) {
      default:
        break;

      case 0:
        // This is the guidance offset: screen height minus the invite view's top, minus
        // dipToPx(48), minus the status bar. For example, 1920 - 1200 - 144 - 72 = 504.
        int h = DisplayUtil.getScreenHeight(activity)
              - activity.inviteView.getTop()
              - DisplayUtil.dipToPx(activity.activity, 48.0F)
              - DisplayUtil.getStatusBarHeight(activity.activity);
        activity.guidanceHelper.showGuidance(102,
            h, "呼唤小伙伴\n一起来聊天");
        break;

      case 1:
        activity.hide(activity.guidanceStub);
        // The guidance is recorded under the same id that showGuidance used, here as a string.
        AppPrefs.setGuidanceShown(activity.activity, "102");
        break;
    }

  }
}
