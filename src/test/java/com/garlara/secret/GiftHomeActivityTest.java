package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Gift;
import com.garlara.secret.entity.User;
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

/** The gift shop from the user centre: lists the server's gifts, a tapped gift opens its detail, the record link the records. */
@RunWith(RobolectricTestRunner.class)
public class GiftHomeActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/gift").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8202");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void listsGiftsAndOpensTheTappedOne() throws Exception {
		GiftHomeActivity activity = Robolectric.buildActivity(GiftHomeActivity.class).setup().get();
		for (int i = 0; i < 100 && activity.gifts.size() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals("1", server.calls().stream().filter(c -> "getCommodity".equals(c.name)).findFirst().get().param("page"));
		ListView list = activity.refreshListView.getRefreshableView();
		LinearLayout row = (LinearLayout) activity.giftAdapter.getView(0, null, list);
		assertEquals(2, row.getChildCount());
		assertEquals("Teddy bear", ((TextView) row.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

		row.getChildAt(1).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GiftDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(62, ((Gift) detail.getSerializableExtra("gift")).getCommodityId());

		activity.actionBar.getImageButton().getRootView().findViewById(R.id.text_button).performClick();
		assertEquals(GiftReceiveSendActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
