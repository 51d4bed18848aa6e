package com.garlara.secret.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Undoes the 40% dim that was put on the window while the hydrangea popup was shown.
 */
class HydrangeaDaoDismissListener implements PopupWindow.OnDismissListener {
    final ChatFragment fragment;

    HydrangeaDaoDismissListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = fragment.activity14.getWindow().getAttributes();
        lp.alpha = 1f;
        fragment.activity14.getWindow().setAttributes(lp);
    }
}
