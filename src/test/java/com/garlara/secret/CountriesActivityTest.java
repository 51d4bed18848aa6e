package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Country;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing the phone number's country at sign-up: the server's countries sorted by pinyin, searchable, the tapped one handed back. */
@RunWith(RobolectricTestRunner.class)
public class CountriesActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		server = new StubServer(new File(getClass().getResource("/countries").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
	}

	@Test
	public void listsSortedCountriesAndHandsBackThePickedOne() throws Exception {
		CountriesActivity activity = Robolectric.buildActivity(CountriesActivity.class).setup().get();
		ListView list = activity.countriesList;
		for (int i = 0; i < 100 && list.getAdapter().getCount() < 3; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals("澳大利亚", ((Country) list.getAdapter().getItem(0)).getContryName());
		assertEquals("巴西", ((Country) list.getAdapter().getItem(1)).getContryName());
		assertEquals("中国", ((Country) list.getAdapter().getItem(2)).getContryName());
		ContactsActivityTest.layOut(activity);
		assertTrue(list.getHeight() > 0);
		assertEquals(3, list.getChildCount());

		((EditText) activity.findViewById(R.id.filter_edit)).setText("zhong");
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("86", ((Country) shadowOf(activity).getResultIntent().getSerializableExtra("country")).getIntlcodeID());
	}
}
