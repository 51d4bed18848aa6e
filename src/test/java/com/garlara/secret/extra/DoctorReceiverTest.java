package com.garlara.secret.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The keep-alive receiver: boot (as the manifest declares) and a destroyed service start the services again. */
@RunWith(RobolectricTestRunner.class)
public class DoctorReceiverTest {

	private static String nextService(Application app) {
		Intent next = shadowOf(app).getNextStartedService();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void bootStartsBothServices() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DoctorService.class.getName(), nextService(app));
		assertEquals(DoctorKeepService.class.getName(), nextService(app));
		assertNull(nextService(app));
	}

	@Test
	public void eachDestroyedServiceIsStartedAgainAndOtherActionsAreIgnored() {
		Application app = RuntimeEnvironment.getApplication();
		DoctorReceiver receiver = new DoctorReceiver();
		receiver.onReceive(app, new Intent(DoctorService.ACTION_DESTROY));
		assertEquals(DoctorService.class.getName(), nextService(app));
		assertNull(nextService(app));
		receiver.onReceive(app, new Intent(DoctorKeepService.ACTION_DESTROY));
		assertEquals(DoctorKeepService.class.getName(), nextService(app));
		receiver.onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
		assertEquals(DoctorService.class.getName(), nextService(app));
		assertEquals(DoctorKeepService.class.getName(), nextService(app));
		receiver.onReceive(app, new Intent(DoctorReceiver.ACTION_POLLING_DESTROY));
		assertNull(nextService(app));
	}
}
