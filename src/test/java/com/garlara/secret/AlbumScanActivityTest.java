package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.fragment.AlbumInteractFragment;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Someone's album photo, opened from their album at the tapped one: its counts show and a like reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class AlbumScanActivityTest {
	private StubServer server;
	private File data;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8111");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private UserPhoto photo(int imageId, int supportNum) {
		UserPhoto photo = new UserPhoto();
		photo.setImageId(imageId);
		photo.setImgUrl(server.getBaseUrl() + imageId + ".jpg");
		photo.setSupportNum(supportNum);
		photo.setCommentNum(2);
		return photo;
	}

	@Test
	public void likingTheShownPhotoCountsIt() throws Exception {
		ArrayList<UserPhoto> photos = new ArrayList<UserPhoto>();
		photos.add(photo(301, 0));
		photos.add(photo(302, 4));
		// the extras UserAlbumActivity passes for a public photo of another user
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumScanActivity.class);
		intent.putExtra("isMe", false);
		intent.putExtra("albumType", 0);
		intent.putExtra("photos", photos);
		intent.putExtra("position", 1);
		AlbumScanActivity activity = Robolectric.buildActivity(AlbumScanActivity.class, intent).setup().get();
		TextView likes = activity.supportText;
		assertEquals("4", likes.getText().toString());
		assertEquals("2", ((TextView) activity.findViewById(R.id.tv_comment)).getText().toString());

		activity.findViewById(R.id.ll_zan).performClick();
		for (int i = 0; i < 100 && !"5".contentEquals(likes.getText()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		StubServer.Call call = server.calls().stream().filter(c -> "likeUserAlbum".equals(c.name)).findFirst().get();
		assertEquals("302", call.param("albumId"));
		assertEquals("0", call.param("actionType"));
		assertEquals("0", call.param("action"));
		assertEquals("5", likes.getText().toString());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	/** Another user's photos 302, one like, with one row in each of its logs, and 303. */
	private AlbumScanActivity openWithOneLogRow() throws Exception {
		Files.write(new File(data, "getUserAlbumLog.json").toPath(), ("{\"code\":200,\"code_msg\":\"\",\"info\":"
				+ "[{\"userID\":\"9\",\"userNickName\":\"Ann\",\"imgUrl\":\"\",\"supportDate\":\"2026-12-01 10:00:00\","
				+ "\"stepDate\":\"2026-12-01 10:00:00\",\"comment\":\"Nice\",\"commentDate\":\"2026-12-01 10:00:00\"}],"
				+ "\"page\":1,\"totalPages\":1,\"totalRs\":1}").getBytes(StandardCharsets.UTF_8));
		ArrayList<UserPhoto> photos = new ArrayList<UserPhoto>();
		photos.add(photo(302, 1));
		photos.add(photo(303, 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumScanActivity.class);
		intent.putExtra("isMe", false);
		intent.putExtra("albumType", 0);
		intent.putExtra("photos", photos);
		intent.putExtra("position", 0);
		AlbumScanActivity activity = Robolectric.buildActivity(AlbumScanActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	private static void idle() throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void theLikersOfThePhotoShowOnceLoaded() throws Exception {
		AlbumScanActivity activity = openWithOneLogRow();
		int lists = 0;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof AlbumInteractFragment && f.getView() != null) {
				assertEquals(View.VISIBLE, f.getView().findViewById(R.id.refreshGridView).getVisibility());
				assertEquals(View.GONE, f.getView().findViewById(R.id.el_empty).getVisibility());
				lists++;
			}
		}
		assertEquals(2, lists);
	}

	@Test
	public void eachPullOfTheLikersLoadsTheNextPage() throws Exception {
		AlbumScanActivity activity = openWithOneLogRow();
		PullToRefreshGridView likers = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof AlbumInteractFragment && f.getArguments().getInt("logType") == 2) {
				likers = (PullToRefreshGridView) f.getView().findViewById(R.id.refreshGridView);
			}
		}
		likers.setRefreshing();
		idle();
		likers.setRefreshing();
		idle();
		assertEquals(1, server.calls().stream().filter(c -> "getUserAlbumLog".equals(c.name) && "2".equals(c.param("logType"))
				&& "3".equals(c.param("page"))).count());
	}

	@Test
	public void theNextPhotoWithNoLikersShowsNoneOfTheFirstOnes() throws Exception {
		AlbumScanActivity activity = openWithOneLogRow();
		Files.write(new File(data, "getUserAlbumLog.json").toPath(), "{\"code\":200,\"info\":[]}".getBytes(StandardCharsets.UTF_8));
		((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
		activity.findViewById(R.id.ll_comment).performClick();
		idle();
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof AlbumInteractFragment) {
				assertEquals(0, ((PullToRefreshGridView) f.getView().findViewById(R.id.refreshGridView)).getRefreshableView().getCount());
				assertEquals(View.VISIBLE, f.getView().findViewById(R.id.el_empty).getVisibility());
			}
		}
		assertEquals("303", server.calls().get(server.calls().size() - 1).param("albumId"));
	}
}
