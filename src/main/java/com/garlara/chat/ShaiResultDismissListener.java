/*
 * Restores the activity window alpha to 1 when the shai result popup closes, writing the
 * attributes back with setAttributes so the change applies.
 */
package com.garlara.chat;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ShaiResultDismissListener
        implements PopupWindow.OnDismissListener {

    final ChatSidePanel owner;

    ShaiResultDismissListener(ChatSidePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = owner.activity.getWindow()
                .getAttributes();
        lp.alpha = 1f;
        owner.activity.getWindow().setAttributes(lp);
    }

}
