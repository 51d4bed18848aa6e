/*
 * Runnable that shows the send-failure toast through the compression callback's activity.
 */
package com.garlara.secret;

class SendFailedToastTask implements Runnable {
    final VideoCompressionCallBack host;

    SendFailedToastTask(VideoCompressionCallBack host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.showToast("发送失败");
    }
}
