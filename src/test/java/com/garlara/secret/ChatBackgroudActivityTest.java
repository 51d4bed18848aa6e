package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.BackgroudHot;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.fragment.BackgroudCategaryFragment;
import com.garlara.secret.fragment.BackgroudHotFragment;
import com.garlara.stub.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat background space, opened from a chat's settings: pick a hot background or open a category. */
@RunWith(RobolectricTestRunner.class)
public class ChatBackgroudActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/backgroud").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8111");
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	/** The first row of a tab's list once it has loaded from the server. */
	private ListView list(ChatBackgroudActivity activity, Class<?> tab) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
				if (tab.isInstance(f)) {
					ListView list = ((PullToRefreshListView) f.getView().findViewById(R.id.refresh_view)).getRefreshableView();
					if (list.getAdapter().getCount() > list.getHeaderViewsCount()) return list;
				}
			}
		}
		throw new AssertionError("tab never loaded: " + tab.getSimpleName());
	}

	private static View row(ListView list) {
		return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
	}

	@Test
	public void aHotBackgroundOpensTheExchangeAndACategoryItsBackgrounds() throws Exception {
		Conversation chat = new Conversation();
		chat.setCid(51);
		chat.setType(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatBackgroudActivity.class);
		intent.putExtra("conversation", chat);
		ChatBackgroudActivity activity = Robolectric.buildActivity(ChatBackgroudActivity.class, intent).setup().get();

		View hot = row(list(activity, BackgroudHotFragment.class));
		assertEquals("Seaside", ((TextView) hot.findViewById(R.id.tv_categoryName)).getText().toString());
		android.support.v7.widget.RecyclerView strip = hot.findViewById(R.id.recyclerView);
		strip.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
		strip.layout(0, 0, 480, 300);
		assertEquals("Blue bay", ((TextView) strip.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
		strip.getChildAt(0).findViewById(R.id.iv_img).performClick();
		Intent exchange = shadowOf(activity).getNextStartedActivity();
		assertEquals(BackgroudExchangeActivity.class.getName(), exchange.getComponent().getClassName());
		assertEquals(7, ((BackgroudHot) exchange.getSerializableExtra("hot")).getArrSbList().get(0).getSbid());
		assertEquals(0, exchange.getIntExtra("position", -1));

		View category = row(list(activity, BackgroudCategaryFragment.class));
		assertEquals("Cities", ((TextView) category.findViewById(R.id.tv_name)).getText().toString());
		category.performClick();
		Intent select = shadowOf(activity).getNextStartedActivity();
		assertEquals(BackgroudSelectActivity.class.getName(), select.getComponent().getClassName());
		assertEquals(3, select.getLongExtra("sbcid", 0));
		assertEquals("Cities", select.getStringExtra("categoryName"));
	}
}
