/*
 * When fired, queues the end-of-call toast (code 2) at once and the hangup (code 3) four seconds
 * later on the service handler.
 */
package com.garlara.secret.audioAndVideo;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    final AudioService service;

    TimeoutTask(AudioService audioService) {
        this.service = audioService;
    }

    @Override
    public void run() {
        // 提示通话已结束
        service.handler.sendEmptyMessage(2);
        // 4s后挂断通话
        service.handler.sendEmptyMessageDelayed(3, 4000);
    }
}
