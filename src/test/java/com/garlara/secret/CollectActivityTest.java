package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.secret.fragment.MyCollectFragment;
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
import org.robolectric.shadows.ShadowDialog;

/** My follows, from the user centre: lists the users I follow and unfollows those picked in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/collect").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8102");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void listsFollowsAndUnfollowsThePickedOne() throws Exception {
		CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
		MyCollectFragment fragment = activity.getMyCollectFragment();
		TextView count = (TextView) fragment.getView().findViewById(R.id.tv_num);
		waitFor(() -> "我的关注(2)".contentEquals(count.getText()));
		assertEquals("我的关注(2)", count.getText().toString());
		ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.refresh_view)).getRefreshableView();
		ListAdapter rows = list.getAdapter();
		assertEquals("Cora", ((TextView) rows.getView(1, null, list).findViewById(R.id.tv_name)).getText().toString());
		// Nobody follows me yet: the second page's empty note leaves its list room, and the pay list stays hidden.
		View checkPage = activity.getCollectCheckFragment().getView();
		waitFor(() -> checkPage.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
		ContactsActivityTest.layOut(activity);
		assertTrue(checkPage.findViewById(R.id.empty).isShown());
		assertTrue(checkPage.findViewById(R.id.refresh_view).getHeight() > 0);
		assertEquals(View.GONE, checkPage.findViewById(R.id.lv_pay).getVisibility());

		int shown = rows.getCount();
		// 编辑, tick the second user, then 取消收藏 and confirm
		TextView edit = fragment.getEditButton();
		edit.performClick();
		rows.getView(2, null, list).findViewById(R.id.iv_select).performClick();
		assertEquals("取消收藏", edit.getText().toString());
		edit.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> server.calls().stream().anyMatch(c -> "updateRelationCollection".equals(c.name)));
		StubServer.Call call = server.calls().stream().filter(c -> "updateRelationCollection".equals(c.name)).findFirst().get();
		assertEquals("602", call.param("oppositeUserId"));
		assertEquals("1", call.param("action"));
		assertEquals("我的关注(1)", count.getText().toString());
		assertEquals("编辑", edit.getText().toString());
		assertEquals(shown - 1, rows.getCount());
		assertEquals("Cora", ((TextView) rows.getView(1, null, list).findViewById(R.id.tv_name)).getText().toString());
	}
}
