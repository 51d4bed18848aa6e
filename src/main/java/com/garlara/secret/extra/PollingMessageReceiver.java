package com.garlara.secret.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards message notifications and action messages to a MessageDispatcher. The dispatcher is
 * created on first use and kept for this receiver instance.
 */
public class PollingMessageReceiver extends BroadcastReceiver {

	private MessageDispatcher messageHandler;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.garlara.secret.action.ONMESSAGE")) {
			KeyValueItem kv = (KeyValueItem) intent.getSerializableExtra("notification");
			Intent in = intent.getParcelableExtra("in");
			if (messageHandler == null)
				messageHandler = new MessageDispatcher(context);
			// Both the KeyValueItem and the inner intent must be present, otherwise the broadcast
			// is ignored.
			if (kv != null && in != null)
				messageHandler.showNotification(kv.getType(), in, kv.getName(),
						kv.getValue());
		}
		if (intent.getAction().equals("com.garlara.secret.action.ONHANDLE")) {
			ActionMessage msg = (ActionMessage) intent
					.getSerializableExtra("action");
			// A missing action extra leaves the broadcast ignored.
			if (msg != null) {
				if (messageHandler == null)
					messageHandler = new MessageDispatcher(context);
				messageHandler.dispatch(msg);
			}
		}
	}

}
