/*
 * On click, shows a toast when the conversation's mark is above zero, and otherwise passes the
 * conversation and layout to shareGoldHostImage.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.LinearLayout;

class MarkClickListener implements View.OnClickListener {
    final GameGusessActivity activity;
    final LinearLayout layout;

    MarkClickListener(GameGusessActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // A null conversation goes to shareGoldHostImage without the toast.
        if(this.activity.conversation != null && this.activity.conversation.getMark() > 0) {
            // The toast says the group has not spoken yet, so it cannot be shown off.
            this.activity.showToast("此群未发言，还无法炫耀~");
        } else {
            this.activity.shareGoldHostImage(this.activity.conversation, this.layout);
        }

    }
}
