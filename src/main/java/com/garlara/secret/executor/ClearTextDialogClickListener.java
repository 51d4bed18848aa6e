/*
 * Dialog button handler that clears the text held by the executor's activityHelper, whichever
 * button is pressed; it does not call dismiss itself.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

class ClearTextDialogClickListener implements DialogInterface.OnClickListener
{
    final ConversationExecutor executor;

    ClearTextDialogClickListener(final ConversationExecutor executor)
    {
        super();
        this.executor = executor;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        executor.activityHelper.setText("");
    }
}
