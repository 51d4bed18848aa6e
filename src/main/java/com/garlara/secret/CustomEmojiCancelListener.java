/*
 * Dialog button handler whose onClick is empty, so the click changes no emoji state.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class CustomEmojiCancelListener implements DialogInterface.OnClickListener {
    final CustomEmojjActivityMain activity;

    CustomEmojiCancelListener(CustomEmojjActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
