/*
 * Handles the button of the dialog shown after a delete succeeds. It starts HomeActivity with FROM
 * set to PUSH and position 3, and it reaches the context through the callback, its confirm
 * listener and the adapter.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.garlara.secret.HomeActivity;

class OpenHomeClickListener implements DialogInterface.OnClickListener {

    final DeletePairConfirmCallBack callback;

    OpenHomeClickListener(DeletePairConfirmCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("FROM", "PUSH");
        intent.setClass(callback.confirmListener.adapter.context, HomeActivity.class);
        intent.putExtra("position", 3);
        callback.confirmListener.adapter.context.startActivity(intent);
    }
}
