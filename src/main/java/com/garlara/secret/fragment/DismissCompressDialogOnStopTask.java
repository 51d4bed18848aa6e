/*
 * Runnable that dismisses the owner's compression dialog; VideoCompressListener runs it on the UI
 * thread when compression finishes.
 */
package com.garlara.secret.fragment;

class DismissCompressDialogOnStopTask implements Runnable {
    final VideoCompressListener callback;

    DismissCompressDialogOnStopTask(VideoCompressListener callBack) {
        this.callback = callBack;
    }

    public void run() {
        this.callback.owner.dialog.dismiss();
    }
}
