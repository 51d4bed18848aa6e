/*
 * Runnable that holds a VideoCompressionCallBack and hides its activity's compress dialog.
 */
package com.garlara.secret;

class DismissDialogTask implements Runnable {
    final VideoCompressionCallBack host;

    DismissDialogTask(VideoCompressionCallBack host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Skips the call when the dialog was never created or is already hidden.
        if (host.activity.compressDialog != null && host.activity.compressDialog.isShowing()) {
            host.activity.compressDialog.dismiss();
        }
    }
}
