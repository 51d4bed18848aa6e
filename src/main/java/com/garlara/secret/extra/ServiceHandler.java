/*
 * Any message posted to this handler, whatever its what value, makes the service flush its pending
 * notifications on the handler's thread.
 */
package com.garlara.secret.extra;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {
	final DoctorService service;

	ServiceHandler(DoctorService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		service.flushNotifications();
	}
}
