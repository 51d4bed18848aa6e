/*
 * Ends a voice recording: the recorder stops and the mic icon and label are reset. The file is
 * sent as a chat type 3 message, with the counted seconds as its duration. This happens only if
 * the file exists, passes isCorrect, is not flagged too short and is not empty.
 */
package com.garlara.module.game.Guess;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.R;
import com.garlara.secret.entity.ConversationMessage;

import java.io.File;

class RecordFinishHandler extends Handler {

    final GameGuessPrivateActivity activity;

    RecordFinishHandler(final GameGuessPrivateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        // Removing these callbacks first stops a pending hint or start from running after
        // recording has ended.
        activity.mainHandler.removeCallbacks(activity.hideHintRunnable);
        activity.mainHandler.removeCallbacks(activity.startRecordRunnable);
        activity.audioRecorder.stopRecording();
        activity.volumeIcon.setImageResource(R.drawable.amp1);
        activity.audioInputText.setText("按住说话");
        final File file = new File(activity.audioPath);
        if (file.exists()) {
            final long length = file.length();
            if (activity.isCorrect(activity.audioPath) && !activity.isTooShort && length > 0L) {
                final ConversationMessage conversationMessage = new ConversationMessage();
                conversationMessage.setChatType(3);
                conversationMessage.setContentDetail(activity.audioPath);
                conversationMessage.setMediaDuration(activity.recordCounter);
                activity.sendMessage(conversationMessage);
                activity.recordCounter = 0;
            }
        }
        // The counter is reset whether or not anything was sent, so the next recording counts from
        // zero.
        activity.recordCounter = 0;
    }
}
