/*
 * Runnable that opens the soft keyboard for one EditText through the activity's
 * InputMethodManager, with no flags.
 */
package com.garlara.secret.module.pay;

import android.widget.EditText;

class ShowSoftInputTask implements Runnable {
    final UserIdentifyActivity activity;
    final EditText input;

    ShowSoftInputTask(UserIdentifyActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void run() {
        activity.inputMethodManager.showSoftInput(input, 0);
    }
}
