/*
 * Restores full opacity when the popup is dismissed, by setting alpha to 1 on the window reached
 * through holder.activity.activity.
 */
package com.garlara.secret;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {

  private final CoverFlowCallback holder;

  WindowAlphaResetListener(CoverFlowCallback holder) {
    this.holder = holder;
  }

  @Override
  public void onDismiss() {
    WindowManager.LayoutParams lp = holder.activity.activity.getWindow().getAttributes();
    lp.alpha = 1f;
    holder.activity.activity.getWindow().setAttributes(lp);
  }
}
