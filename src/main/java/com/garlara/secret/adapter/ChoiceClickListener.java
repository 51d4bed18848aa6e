/*
 * Turns a dialog choice into a chat option. It dismisses the dialog and passes the zero-based
 * index as i + 1, so the first item becomes option 1.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener {

    final ChatAdapter.AudioCallback outer;

    ChoiceClickListener(ChatAdapter.AudioCallback outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        outer.outer.chooseChatOption(outer.chat, i + 1);
    }
}
