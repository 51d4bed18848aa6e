/*
 * Stops voice recording for GameGusessPrepareActivity on any message. It removes the pending stop
 * and level callbacks, stops the recorder, and resets the volume image and button label. The
 * recorded file is sent as a type-3 chat message only if it exists, isCorrect accepts its path,
 * tooShort is false and the file is non-empty. recordMode is reset to 0 in all cases.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.entity.ConversationMessage;

import java.io.File;

class VoiceStopHandler extends Handler {
    final GameGusessPrepareActivity activity;

    VoiceStopHandler(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Removing both runnables first keeps level sampling and a delayed stop from running after
        // the recorder has stopped.
        activity.mainHandler.removeCallbacks(activity.stopRecordRunnable);
        activity.mainHandler.removeCallbacks(activity.recordRunnable);
        activity.recorder.stop();
        activity.volumeImage.setImageResource(R.drawable.amp1);
        activity.recordButton.setText("按住说话");
        File file = new File(activity.audioPath);
        if (file.exists()) {
            long length = file.length();
            if (activity.isCorrect(activity.audioPath) && !activity.tooShort && length > 0L) {
                ConversationMessage conversationMessage = new ConversationMessage();
                conversationMessage.setChatType(3);
                conversationMessage.setContent(activity.audioPath);
                // The duration is the seconds counted by CountdownTask, read before the reset
                // below.
                conversationMessage.setMediaDuration(activity.recordMode);
                activity.sendMessage(conversationMessage);
                activity.recordMode = 0;
            }
        }
        activity.recordMode = 0;
    }
}
