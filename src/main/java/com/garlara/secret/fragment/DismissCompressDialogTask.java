/*
 * Runnable that dismisses the owner's compression dialog; VideoCompressListener runs it on the UI
 * thread when compression is cancelled.
 */
package com.garlara.secret.fragment;

class DismissCompressDialogTask implements Runnable {
    final VideoCompressListener callback;

    DismissCompressDialogTask(VideoCompressListener callBack) {
        this.callback = callBack;
    }

    public void run() {
        this.callback.owner.dialog.dismiss();
    }
}
