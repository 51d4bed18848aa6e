/*
 * Finishes a voice recording on any message. It cancels the pending scroll and hide callbacks,
 * stops mediaPlayer, and resets the volume icon and button text. It then sends the file at
 * currentTitle as a chat-type 3 message lasting minLines, but only when the path is non-empty, the
 * file exists with non-zero length and isHidden is false.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.R;
import com.garlara.secret.entity.ConversationMessage;

import java.io.File;

/**
 * Handler for Voice Recording.
 */
class VoiceRecordHandler extends Handler {
    final ChatFragment fragment;

    VoiceRecordHandler(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message msg) {
        fragment.uiHandler.removeCallbacks(fragment.scrollRunnable);
        fragment.uiHandler.removeCallbacks(fragment.hideRunnable);
        fragment.mediaPlayer.stop();
        fragment.volumeIcon.setImageResource(R.drawable.amp1);
        fragment.btnRecord.setText("按住说话");
        File mediaFile = new File(fragment.currentTitle);
        if (mediaFile.exists()) {
            long length = mediaFile.length();
            if (fragment.isNotEmptyString(fragment.currentTitle) && !fragment.isHidden && length > 0) {
                ConversationMessage media = new ConversationMessage();
                media.setChatType(3);
                media.setContent(fragment.currentTitle);
                media.setMediaDuration(fragment.minLines);

                fragment.sendMessageWithoutCallback(media);

                fragment.minLines = 0;
            }
        }
        // minLines is reset on every path, so the next recording starts counting from zero even
        // when nothing was sent.
        fragment.minLines = 0;
    }
}
