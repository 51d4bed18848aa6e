/*
 * Handles a choice in the conversations popup menu: the menu is dismissed first, then the tapped
 * position picks the action.
 */
package com.garlara.secret;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garlara.framework.util.ImageUtils;

class ConversationPopupItemListener implements AdapterView.OnItemClickListener {
    final ConversationsActivity activity;

    ConversationPopupItemListener(ConversationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // The null and isShowing checks let this run safely even when the popup was never created
        // or is already closed.
        if (activity.popupMenu != null && activity.popupMenu.isShowing()) {
            activity.popupMenu.dismiss();
        }
        // Position 0 fetches config and logs a group-create event through ImageUtils; 1 opens the
        // QR scan screen; any other position is logged as an error.
        switch (position) {
            case 0:
                activity.fetchConfig();
                ImageUtils.trackUmengEvent(activity.context, "Con_Group_Create");
                break;
            case 1:
                Intent intent = new Intent(activity.context, QRCodeScanActivity.class);
                activity.startActivity(intent);
                break;
            default:
                activity.logPopupError("error popup position!!!!!");
        }
    }
}
