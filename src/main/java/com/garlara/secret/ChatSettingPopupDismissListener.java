/*
 * Sets the chat settings screen's mask view to GONE when the attached popup is dismissed, so the
 * mask no longer takes space or covers the page.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.PopupWindow;

class ChatSettingPopupDismissListener implements PopupWindow.OnDismissListener {

  private final ChatSettingActivity activity;

  ChatSettingPopupDismissListener(ChatSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.maskView.setVisibility(View.GONE);
  }
}
