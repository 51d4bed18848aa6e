/*
 * Finishes a voice recording on any message. It cancels the pending reset and hide runnables,
 * stops the recorder and resets the volume icon and button label. It then sends the file as a chat
 * of type 3 if it exists, passes isValidFile, is non-empty and is not flagged too short.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;

import com.garlara.secret.R;
import com.garlara.secret.api.StorageUtils;
import com.garlara.secret.entity.ConversationMessage;

import java.io.File;

class SystemMessageVoiceRecordHandler extends Handler {
	final SystemMessageFragment fragment;

	SystemMessageVoiceRecordHandler(SystemMessageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.handler.removeCallbacks(fragment.resetRecordRunnable);
		// This cancels the pending hideRecordRunnable that VoiceAmplitudeRunnable posts every 300
		// ms.
		fragment.handler.removeCallbacks(fragment.hideRecordRunnable);
		fragment.voiceRecorder.stop();
		fragment.volumeImage.setImageResource(R.drawable.amp1);
		fragment.recordButton.setText("按住说话");
		File audio = new File(fragment.recordFilePath);
		if (audio.exists()) {
			long size = audio.length();
			if (StorageUtils.isValidFile(fragment.recordFilePath) && !fragment.recordTooShort && size > 0) {
				ConversationMessage chat = new ConversationMessage();
				chat.setChatType(3);
				chat.setContent(fragment.recordFilePath);
				// Duration is recordSeconds, the counted seconds.
				chat.setMediaDuration(fragment.recordSeconds);
				fragment.sendMessage(chat);
				fragment.recordSeconds = 0;
			}
		}
		// The counter is reset whether or not a message was sent.
		fragment.recordSeconds = 0;
	}
}
