/*
 * Reads the text typed into a CuystomAlertDialog.Builder's edit field when the dialog button is
 * clicked. It passes that text, together with the ids, tags, codes and callback captured at
 * construction, to RelationExecutor.requestRelationWithContent and then closes the dialog.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.view.CuystomAlertDialog;

import net.tsz.afinal.http.AjaxCallBack;

class ConfirmEditListener implements DialogInterface.OnClickListener {
    final RelationExecutor owner;
    final CuystomAlertDialog.Builder builder;
    final long firstId;
    final long secondId;
    final String firstTag;
    final String secondTag;
    final int firstCode;
    final int secondCode;
    final AjaxCallBack callback;

    ConfirmEditListener(RelationExecutor owner, CuystomAlertDialog.Builder builder, long firstId, long secondId, String firstTag, String secondTag, int firstCode, int secondCode, AjaxCallBack callback) {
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
        // The field is read at click time, so the request carries the latest input. The text is
        // sent untrimmed and unchecked, even when it is empty.
        String inputStr = builder.getEtContent().getText().toString();
        owner.requestRelationWithContent(firstId, secondId, firstTag, secondTag, firstCode, secondCode, inputStr, callback);
        dialog.dismiss();
    }
}
