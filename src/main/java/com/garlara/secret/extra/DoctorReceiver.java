package com.garlara.secret.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts a service again when it announces its own destruction. Both services are started after
 * boot and when the user unlocks the device.
 */
public class DoctorReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(DoctorService.ACTION_DESTROY)) {
			startDoctorService(context);
		}
		if (intent.getAction().equals(DoctorKeepService.ACTION_DESTROY)) {
			startDoctorKeepService(context);
		}
		// Starting an already running service only delivers another start command, so both can be
		// started here unconditionally.
		if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
			startDoctorService(context);
			startDoctorKeepService(context);
		}
		if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
			startDoctorService(context);
			startDoctorKeepService(context);

		}
	}

	public static final String ACTION_POLLING_DESTROY = "com.garlara.secret.extra.PollingService.destory";

	private void startDoctorService(Context context) {
		Intent intent = new Intent(context, DoctorService.class);
		context.startService(intent);
	}

	private void startDoctorKeepService(Context context) {
		Intent intent = new Intent(context, DoctorKeepService.class);
		context.startService(intent);
	}

}
