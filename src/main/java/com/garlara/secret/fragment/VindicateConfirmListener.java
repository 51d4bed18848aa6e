/*
 * Dialog confirm handler that shows the flower effect with the vindicate drawable, opens the
 * confession dialog with the stored title, subtitle, message and type, then dismisses the clicked
 * dialog.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.R;

class VindicateConfirmListener implements DialogInterface.OnClickListener {

    final ChatFragment fragment;
    final String title;
    final String subtitle;
    final String message;
    final int type;

    VindicateConfirmListener(ChatFragment fragment, String title, String subtitle, String message, int type) {
        this.fragment = fragment;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showFlowerByCode(R.drawable.ic_vindicate);
        fragment.showConfessionDialog(title, subtitle, message, type);
        // Dismissed only after the confession dialog has been requested.
        dialog.dismiss();
    }
}
