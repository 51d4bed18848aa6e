/*
 * Each run posts the tick with the current elapsedSeconds as arg1, then increments it, so the
 * first tick shows 0:00.
 */
package com.garlara.secret.audioAndVideo;

import android.os.Message;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final AudioService service;

    TickTask(AudioService audioService) {
        this.service = audioService;
    }

    @Override
    public void run() {
        Message tickMsg = service.handler.obtainMessage(35369,
                service.elapsedSeconds, 0);
        service.handler.sendMessage(tickMsg);

        ++service.elapsedSeconds;
    }
}
