/*
 * Runnable that shows the compress dialog of the callback's activity when it is hidden and the
 * host is alive.
 */
package com.garlara.secret;

class ShowDialogTask implements Runnable {
    final VideoCompressionCallBack host;

    ShowDialogTask(VideoCompressionCallBack host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The isDestroyed check skips showing over a destroyed activity, which can fail.
        if (host.activity.compressDialog != null && !host.activity.compressDialog.isShowing() && !host.activity.hostActivity.isDestroyed()) {
            host.activity.compressDialog.show();
        }
    }
}
