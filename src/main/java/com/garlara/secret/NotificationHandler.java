/*
 * Runs two guidance steps on the notification settings screen, chosen by msg.what. 0 shows a hint
 * under the container. 1 hides the guidance stub and marks key "110" as shown.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.api.AppPrefs;

class NotificationHandler extends Handler {

  private final SettingNotificationActivity activity;

  NotificationHandler(SettingNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 0:
        // Top plus height is the container's bottom edge: top 200 and height 80 place the hint at
        // 280.
        int top = activity.container.getTop() + activity.container.getHeight();
        activity.guidanceController.showGuidance(110, top, 20, "想要免打扰？\n关闭这里！");
        break;
      case 1:
        activity.hide(activity.guidanceStub);
        AppPrefs.markShown(activity.mContext, "110");
        break;
    }
  }
}
