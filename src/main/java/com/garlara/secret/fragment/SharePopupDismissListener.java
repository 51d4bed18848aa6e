/*
 * When the share popup closes, it sets the activity window's alpha back to 1.0, restoring full
 * opacity.
 */
package com.garlara.secret.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class SharePopupDismissListener implements PopupWindow.OnDismissListener {
    final ChatFragment fragment;

    SharePopupDismissListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // 设置窗口透明度！
        WindowManager.LayoutParams lp = fragment.hostActivity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        fragment.hostActivity.getWindow().setAttributes(lp);
    }
}
