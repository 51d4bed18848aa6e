package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.PhotoAlbumActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A school group's photos (from its hot page): the hottest from the server; a photo picked to publish reaches the hottest tab. */
@RunWith(RobolectricTestRunner.class)
public class SchoolPhotosActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/photos").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void listsHottestPhotosAndHandsAPickedPhotoToTheTab() throws Exception {
		Conversation conversation = new Conversation();
		conversation.setCid(12);
		conversation.setAuthority(Conversation.USER_TYPE_NORMAL);
		Intent intent = new Intent().putExtra("conversation", conversation);
		SchoolPhotosActivity activity = Robolectric.buildActivity(SchoolPhotosActivity.class, intent).setup().get();
		idle();
		StubServer.Call call = server.calls().stream().filter(c -> "getScPictureRanking".equals(c.name)).findFirst().get();
		assertEquals("12", call.param("cid"));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(0, pager.getCurrentItem());
		View hottest = ((FragmentViewPagerAdapter) pager.getAdapter()).getItem(0).getView();
		ListView list = ((PullToRefreshListView) hottest.findViewById(R.id.refresh_view)).getRefreshableView();
		assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

		TextView publish = (TextView) hottest.findViewById(R.id.tv_bottom_button);
		assertEquals("发布照片", publish.getText().toString());
		publish.performClick();
		ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PhotoAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
		ArrayList<String> picked = new ArrayList<String>();
		picked.add("/sdcard/DCIM/new.jpg");
		shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("data", picked));
		// No chat of this group is open to send it through.
		assertEquals("发布失败， 请重试", ShadowToast.getTextOfLatestToast());
	}
}
