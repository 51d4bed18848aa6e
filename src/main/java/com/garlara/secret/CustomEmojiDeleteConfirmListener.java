/*
 * Confirming deletion removes the selected emojis, reloads the data, recolours the delete and
 * select-all labels, then broadcasts the change.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class CustomEmojiDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CustomEmojjActivityMain activity;

    CustomEmojiDeleteConfirmListener(CustomEmojjActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deleting before refreshing lets the reload and the colours reflect the removal.
        activity.deleteSelected();
        activity.refreshData();
        activity.setDeleteTextColor();
        activity.setSelectAllTextColor();
        activity.sendAddEmojjBroadcast();
    }
}
