/*
 * Handles the purchase dialog's listener. It closes the dialog and asks the panel to use the
 * package, with the reply routed to EmojiPurchaseResultCallback.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.secret.entity.EmojiSwitch;

class EmojiPurchaseConfirmListener implements DialogInterface.OnClickListener {
    final EmojiAddClickListener outer;
    final EmojiSwitch item;

    EmojiPurchaseConfirmListener(EmojiAddClickListener outer, EmojiSwitch item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so whichever button fires this listener starts the
        // request.
        dialog.dismiss();
        outer.panel.addPackage(item.getPackageId(), new EmojiPurchaseResultCallback(this));

    }
}
