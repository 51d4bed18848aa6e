/*
 * Finishes a voice recording on any message. It stops the timeout and volume callbacks and the
 * recorder, and resets the volume image and button label. It then sends the file as a voice chat
 * message only if the file exists, passes the activity's isCorrect check, is not marked too short
 * and is non-empty.
 */
package com.garlara.module.game;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.R;
import com.garlara.secret.entity.ConversationMessage;

import java.io.File;

class VoiceRecordHandler extends Handler {
    final GamePrepareActivity activity;

    VoiceRecordHandler(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Removing both callbacks first keeps the timeout from firing again and the volume loop
        // from sampling a stopped recorder.
        activity.recordHandler.removeCallbacks(activity.recordTimeoutRunnable);
        activity.recordHandler.removeCallbacks(activity.volumeRunnable);
        activity.voiceRecorder.stop();
        activity.volumeImage.setImageResource(R.drawable.amp1);
        activity.recordButton.setText("按住说话");
        File f = new File(activity.recordFilePath);
        if (f.exists()) {
            long length = f.length();
            if (activity.isCorrect(activity.recordFilePath)) {
                if ((!activity.recordTooShort && length > 0)) {
                    ConversationMessage voiceMsg = new ConversationMessage();
                    voiceMsg.setChatType(3);
                    voiceMsg.setContent(activity.recordFilePath);
                    // The duration is the second count kept by VoiceCountTask, so it must be read
                    // before recordSeconds is reset.
                    voiceMsg.setMediaDuration(activity.recordSeconds);
                    activity.sendMessage(voiceMsg);
                    activity.recordSeconds = 0;
                }
            }
        }
        // This reset runs whether or not a message was sent, so the next recording counts from
        // zero.
        activity.recordSeconds = 0;
    }
}
