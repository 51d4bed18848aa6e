/*
 * Broadcast receiver whose onReceive does nothing, so any broadcast it receives is ignored.
 */
package com.garlara.secret.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PollingReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
