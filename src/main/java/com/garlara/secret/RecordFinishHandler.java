/*
 * Ends a voice recording in SystemMessageActivity on any message. It removes the pending
 * runnables, stops the recorder, resets the volume icon and button text, and sends the file as a
 * voice message if it passes the checks.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.entity.ConversationMessage;

import java.io.File;

  class RecordFinishHandler extends Handler {
    final SystemMessageActivity activity;

    RecordFinishHandler(SystemMessageActivity activity){
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        // Both callbacks are removed before the recorder stops, so AmplitudeUpdater stops
        // reposting itself and sampling.
        this.activity.handler.removeCallbacks(this.activity.runnable);
        this.activity.handler.removeCallbacks(this.activity.recordingTimerRunnable);
        this.activity.voiceRecorder.stop();
        this.activity.volume.setImageResource(R.drawable.amp1);
        this.activity.btnRecord.setText("按住说话");
        File audioFile = new File(this.activity.voiceName);
        if (audioFile.exists()) {
            // This value holds the file size in bytes; the duration that is sent is recordSeconds.
            long duration = audioFile.length();
            if (this.activity.isCorrect(this.activity.voiceName) && !this.activity.isTooShort && duration > 0L) {
                ConversationMessage conversationMessage = new ConversationMessage();
                conversationMessage.setChatType(3);
                conversationMessage.setContent(this.activity.voiceName);
                conversationMessage.setMediaDuration(this.activity.recordSeconds);
                this.activity.sendMessage(conversationMessage);
                this.activity.recordSeconds = 0;
            }
        }
        this.activity.recordSeconds = 0;
    }
}
