/*
 * When the popup closes, sets the activity window's alpha to 1.0 and writes the attributes back
 * with setAttributes, which the window needs to apply the change.
 */
package com.garlara.chat;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final ChatSidePanel owner;

    PopupDismissListener(ChatSidePanel owner) {
        this.owner = owner;
   
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = owner.activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        owner.activity.getWindow().setAttributes(params);
   
    }

}
