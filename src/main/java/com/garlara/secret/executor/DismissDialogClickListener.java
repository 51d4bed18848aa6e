/*
 * Dialog button handler that only dismisses the dialog it was clicked in; onClick does not use the
 * stored executor.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener
{
    final ConversationExecutor executor;

    DismissDialogClickListener(final ConversationExecutor executor)
    {
        super();
        this.executor = executor;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
    }
}
