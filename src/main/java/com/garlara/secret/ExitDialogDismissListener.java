/*
 * Closes the prepare screen and the guessing screen once the coin shortage dialog from
 * ExitCallback is dismissed.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.framework.util.ActivityStack;

class ExitDialogDismissListener implements DialogInterface.OnDismissListener {
    final ExitCallback parent;

    ExitDialogDismissListener(ExitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Finishes the prepare activity first, found by name in ActivityStack, so closing the
        // guessing screen does not fall back to it.
        ActivityStack.finishByName("GameGusessPrepareActivity");
        parent.parent.activity.finish();
    }
}
