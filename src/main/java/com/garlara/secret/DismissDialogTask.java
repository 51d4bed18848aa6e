package com.garlara.secret;

/**
 * Dismisses the compression progress dialog if it exists and is currently showing.
 */
class DismissDialogTask implements Runnable {
    final VideoCompressionCallBack host;

    DismissDialogTask(VideoCompressionCallBack host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.activity.progressDialog4 != null && host.activity.progressDialog4.isShowing()) {
            host.activity.progressDialog4.dismiss();
        }
    }
}
