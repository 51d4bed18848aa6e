/*
 * Left-button handler that asks before a private chat, showing the thanks_self_chat text with a
 * confirm button; VindicateChatConfirmListener reads this listener's adapter and vindicate to send
 * the request only after the user confirms.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.MyVindicate;
import com.garlara.view.CuystomAlertDialog;

class VindicateChatListener implements View.OnClickListener {
    final VindicateAdapter adapter;
    final MyVindicate vindicate;

    VindicateChatListener(VindicateAdapter adapter, MyVindicate vindicate) {
        this.adapter = adapter;
        this.vindicate = vindicate;
    }

    @Override
    public void onClick(View v) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(adapter.context);
        builder.setContent(R.string.thanks_self_chat);
        builder.setPositiveButton(new VindicateChatConfirmListener(this), "私聊");
        builder.create().show();
    }
}
