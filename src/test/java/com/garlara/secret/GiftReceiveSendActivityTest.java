package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.MyGift;
import com.garlara.secret.entity.User;
import com.garlara.secret.fragment.GiftReceivedFragment;
import com.garlara.stub.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gift records from the gift shop: received gifts first, sent ones on the other tab; a record opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class GiftReceiveSendActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/giftrecord").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8217");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private boolean loaded(String type) {
		return server.calls().stream().anyMatch(c -> "getCommodityOrder".equals(c.name) && type.equals(c.param("type")));
	}

	@Test
	public void listsReceivedGiftsOpensOneAndSwitchesToSent() throws Exception {
		GiftReceiveSendActivity activity = Robolectric.buildActivity(GiftReceiveSendActivity.class).setup().get();
		GiftReceivedFragment received = (GiftReceivedFragment) activity.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof GiftReceivedFragment).findFirst().get();
		ListView rows = ((PullToRefreshListView) received.getView().findViewById(R.id.refresh_view)).getRefreshableView();
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
		assertEquals("1", server.calls().stream().filter(c -> "getCommodityOrder".equals(c.name)).findFirst().get().param("page"));
		TextView name = (TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_name);
		assertEquals("Bea", name.getText().toString());

		// row 0 is the pull-to-refresh header
		rows.performItemClick(null, 1, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GiftDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(62, detail.getIntExtra("id", 0));
		assertEquals(0, detail.getIntExtra("recordType", -1));
		assertEquals(9, ((MyGift) detail.getSerializableExtra("giftRecord")).getOrderId());

		activity.actionBar.getTitle2View().performClick();
		waitFor(() -> loaded("1"));
		assertEquals(1, activity.currentIndex);
		assertEquals(true, loaded("1"));
	}
}
