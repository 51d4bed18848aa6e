/*
 * Sends a pair request with the text typed into the dialog.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.CloseCircle;
import com.garlara.view.CuystomAlertDialog;

class SubmitContentClickListener implements DialogInterface.OnClickListener {
    final CircleAdapter adapter;
    final CuystomAlertDialog.Builder builder;
    final CloseCircle circle;

    SubmitContentClickListener(CircleAdapter adapter, CuystomAlertDialog.Builder builder, CloseCircle circle) {
        this.adapter = adapter;
        this.builder = builder;
        this.circle = circle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read when the button is clicked, so it holds the latest entry. An empty
        // field is sent as an empty string.
        String content = builder.getEtContent().getText().toString();
        adapter.sendPairRequest(circle, content);
        dialog.dismiss();
    }
}
