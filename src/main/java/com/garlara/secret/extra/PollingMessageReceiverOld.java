/*
 * Receives broadcasts with the ONMESSAGE action and parses their message extra as a
 * NotificationMessage. Chat payloads go to a lazily created ChatWatcherOld, and all other messages
 * go to a NotificationService.
 */
package com.garlara.secret.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.entity.NotificationMessage;
import com.garlara.secret.service.NotificationService;

public class PollingMessageReceiverOld extends BroadcastReceiver {

	/**
	 * Created on the first chat message and then reused for later ones on this receiver instance.
	 */
	private ChatWatcherOld chatWatcher;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.garlara.secret.action.ONMESSAGE")) {
			String message = intent.getStringExtra("message");
			if (!TextUtils.isEmpty(message)) {
				onMessage(context, message);
			}
		}
	}

	/**
	 * The text is trimmed before parsing. A parse error is printed and leaves the message null, so
	 * nothing is dispatched.
	 */
	private void onMessage(Context context, String message) {
		NotificationMessage notificationMessage = null;
		try {
			notificationMessage = JSON.parseObject(message.trim(),
					NotificationMessage.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (notificationMessage != null) {
			if (notificationMessage != null
					&& notificationMessage.getCustom_content() != null
					&& notificationMessage.getCustom_content().isChatMessage()) {
				if (chatWatcher == null) {
					chatWatcher = new ChatWatcherOld(context);
				}
				chatWatcher.onMessage(notificationMessage);
			} else {
				NotificationService notificationService = new NotificationService(
						context, notificationMessage);
				notificationService.onMessage();
			}
		}
	}
}
