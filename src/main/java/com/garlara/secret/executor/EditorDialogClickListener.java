/*
 * Handles the positive button of a custom alert dialog that holds a text editor. The entered text
 * is trimmed, written back into the editor and submitted through applyIntroduction with the stored
 * user, source, cid and type, and then the dialog is dismissed.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

import com.garlara.view.CuystomAlertDialog;

class EditorDialogClickListener implements DialogInterface.OnClickListener
{
    final String postUser;

    final ConversationExecutor executor;

    final int applySource;

    final long cid;

    final int type;

    EditorDialogClickListener(final ConversationExecutor executor, final String postUser, final int applySource,
            final long cid, final int type)
    {
        super();
        this.executor = executor;
        this.postUser = postUser;
        this.applySource = applySource;
        this.cid = cid;
        this.type = type;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        // Other buttons, or a dialog that is not a CuystomAlertDialog, are ignored, and this
        // listener does not dismiss the dialog in that case.
        if (which == DialogInterface.BUTTON_POSITIVE && dialog instanceof CuystomAlertDialog)
        {
            final CuystomAlertDialog alertDialog = (CuystomAlertDialog)dialog;
            String message = alertDialog.getEditor().getText().toString();
            if (message != null)
            {
                message = message.trim();
            }
            // The trimmed text is put back before submitting, so the editor shows exactly what was
            // sent.
            alertDialog.getEditor().setText(message);
            executor.applyIntroduction(postUser, applySource, cid, type, message);
            dialog.dismiss();
        }
    }
}
