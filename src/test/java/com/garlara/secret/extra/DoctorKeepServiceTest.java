package com.garlara.secret.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The keep-alive partner: starts the polling service when it is not running, announces its own end. */
@RunWith(RobolectricTestRunner.class)
public class DoctorKeepServiceTest {

	@Test
	public void startsThePollingServiceAndAnnouncesDestroy() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<DoctorKeepService> controller = Robolectric.buildService(DoctorKeepService.class).create();
		assertEquals(Service.START_STICKY, controller.get().onStartCommand(new Intent(), 0, 1));
		Intent started = null;
		for (int i = 0; i < 100 && started == null; i++) {
			Thread.sleep(20);
			started = shadowOf(app).getNextStartedService();
		}
		assertEquals(DoctorService.class.getName(), started.getComponent().getClassName());

		controller.destroy();
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> DoctorKeepService.ACTION_DESTROY.equals(i.getAction())));
	}
}
