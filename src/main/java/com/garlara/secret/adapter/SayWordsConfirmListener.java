/*
 * Sends the text typed in the say-something dialog as a message to the ask's other side, within
 * the ask's cid. Empty input does nothing and leaves the dialog open.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.framework.util.StringUtils;
import com.garlara.secret.entity.RelationAsk;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.toast.IlunToast;

class SayWordsConfirmListener implements DialogInterface.OnClickListener {
    final CuystomAlertDialog.Builder builder;
    final RelationAsk ask;
    final RelationAskAdapter adapter;

    SayWordsConfirmListener(RelationAskAdapter adapter, CuystomAlertDialog.Builder builder, RelationAsk ask) {
        this.adapter = adapter;
        this.builder = builder;
        this.ask = ask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read from the builder's input when the button is pressed, so the builder
        // must be the one that built this dialog.
        String words = builder.getEtContent().getText().toString();
        if (words != null && words.length() > 0) {
            // The length check uses StringUtils.getCharCount, not String.length. Over 100 shows a
            // toast and leaves the dialog open.
            if (StringUtils.getCharCount(words) > 100) {
                new IlunToast(adapter.context).show("最多100个字符");
            } else {
                // The dialog is handed to StateUpdateCallBack together with the request, rather
                // than being dismissed here.
                adapter.relationExecutor.leaveMessage(ask.getOtherSideId(), ask.getCid(), words, new StateUpdateCallBack(this, dialog));
            }
        }
    }
}
