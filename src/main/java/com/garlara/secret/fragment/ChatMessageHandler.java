/*
 * Handles the shake sequence using the codes MessageTimerThread sends. Message 123 vibrates,
 * starts audioHelper playback for the conversation if nothing is playing, and may play the shake
 * sound. Message 124 vibrates again, and 125 ends the sequence. Other codes are ignored.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;

/**
 * Handler for message event.
 */
class ChatMessageHandler extends Handler {
    final ChatFragment fragment;

    ChatMessageHandler(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 123:
                fragment.vibrate(300);
                if (!fragment.audioHelper.isPlaying()) {
                    fragment.audioHelper.play(fragment.conversation.getCid(), true, fragment.pendingIds);
                }
                // The preference key is per user, built from KEY_VOICE plus the user id. A missing
                // value reads as 0, so the shake sound plays by default.
                int key = PreferenceHelper.getInt(fragment.hostActivity, "KEY_VOICE" + UserSession.getUserId(), 0);

                // 每次震动的同时播放声音
                if (key == 0) {
                    fragment.audioHelper.playSound(R.raw.shake_voice);
                }

                break;
            case 124:
                fragment.vibrate(300);

                break;
            case 125:
                // The last step clears shakeInProgress once the sequence has finished.
                fragment.shakeInProgress = false;
                break;
        }

    }

}
