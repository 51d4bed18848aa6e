/*
 * Runnable that dismisses the owner's compression dialog; VideoCompressListener runs it on the UI
 * thread after a compression error.
 */
package com.garlara.secret.fragment;

class DismissCompressDialogOnFailTask implements Runnable {
    final VideoCompressListener callback;

    DismissCompressDialogOnFailTask(VideoCompressListener callBack) {
        this.callback = callBack;
    }

    public void run() {
        this.callback.owner.dialog.dismiss();
    }
}
