/*
 * Trims the typed text when the dialog button is clicked and writes the trimmed text back into the
 * edit field. It then sends the text with the captured ids, tags, codes and callback through
 * requestRelationWithContent and closes the dialog.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.view.CuystomAlertDialog;

import net.tsz.afinal.http.AjaxCallBack;

class TrimConfirmListener implements DialogInterface.OnClickListener {
    final RelationExecutor owner;
    final CuystomAlertDialog.Builder builder;
    final long firstId;
    final long secondId;
    final String firstTag;
    final String secondTag;
    final int firstCode;
    final int secondCode;
    final AjaxCallBack callback;

    TrimConfirmListener(RelationExecutor owner, CuystomAlertDialog.Builder builder, long firstId, long secondId, String firstTag, String secondTag, int firstCode, int secondCode, AjaxCallBack callback) {
        this.owner = owner;
        this.builder = builder;
        this.firstId = firstId;
        this.secondId = secondId;
        this.firstTag = firstTag;
        this.secondTag = secondTag;
        this.firstCode = firstCode;
        this.secondCode = secondCode;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String inputStr = builder.getEtContent().getText().toString();
        // Trimming removes leading and trailing whitespace, so "  hi " is sent as "hi". All-blank
        // input becomes an empty string, which is still sent.
        if(inputStr != null) {
            inputStr = inputStr.trim();
        }
        // Writing the text back makes the field show exactly what is sent.
        builder.getEtContent().setText(inputStr);
        owner.requestRelationWithContent(firstId, secondId, firstTag, secondTag, firstCode, secondCode, inputStr, callback);
        dialog.dismiss();
    }
}
