/*
 * When the popup is dismissed, sets the owner activity's window alpha back to 1.0, so the window
 * is drawn fully opaque again.
 */
package com.garlara.secret.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ChatPopupDismissListener implements PopupWindow.OnDismissListener {
  final ChatFragment fragment;

  ChatPopupDismissListener(final ChatFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void onDismiss() {
    // The attributes are read, changed and written back because only setAttributes applies the new
    // alpha to the window.
    final WindowManager.LayoutParams lp = fragment.ownerActivity.getWindow().getAttributes();
    lp.alpha = 1.0F;
    fragment.ownerActivity.getWindow().setAttributes(lp);
  }
}
