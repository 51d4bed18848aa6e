/*
 * When the popup is dismissed, it restores the host window's alpha to 1.0, fully opaque, so any
 * dimming of the window ends with the popup.
 */
package com.garlara.secret.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
        PopupDismissListener(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDismiss() {
            WindowManager.LayoutParams lp = fragment.activity.getWindow().getAttributes();
            lp.alpha = 1.0f;
            fragment.activity.getWindow().setAttributes(lp);
        }
    
final ChatFragment fragment;
}
