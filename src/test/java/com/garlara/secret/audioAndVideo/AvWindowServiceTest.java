package com.garlara.secret.audioAndVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.garlara.secret.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The small video window: shown over other apps while the service runs, removed when it ends. */
@RunWith(RobolectricTestRunner.class)
public class AvWindowServiceTest {

	private static List<View> windows() {
		Application app = RuntimeEnvironment.getApplication();
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		ShadowWindowManagerImpl shadow = Shadow.extract(wm);
		return shadow.getViews();
	}

	@Test
	public void floatWindowIsAddedOnStartAndRemovedOnDestroy() {
		int before = windows().size();
		ServiceController<AvWindowService> controller =
				Robolectric.buildService(AvWindowService.class).create().startCommand(0, 0);
		assertEquals(before + 1, windows().size());
		assertNotNull(windows().get(windows().size() - 1).findViewById(R.id.fl_window));
		assertNotNull(controller.get().onBind(null));

		controller.destroy();
		assertEquals(before, windows().size());
	}
}
