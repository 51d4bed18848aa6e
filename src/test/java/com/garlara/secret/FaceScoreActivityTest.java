package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FaceScoreLog;
import com.garlara.secret.entity.User;
import com.garlara.secret.entity.UserCard;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rating one's own looks, opened from the "your looks were rated" notice: the server's tags, one picked, sent with the score. */
@RunWith(RobolectricTestRunner.class)
public class FaceScoreActivityTest {
	private StubServer server;
	private File data;

	@Before
	public void setUp() throws Exception {
		// a copy of the answers, so a case can change what the server lists next
		data = Files.createTempDirectory("facescore").toFile();
		for (File answer : new File(getClass().getResource("/facescore").toURI()).listFiles()) {
			Files.copy(answer.toPath(), new File(data, answer.getName()).toPath());
		}
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8221");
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

	private long calls(String name) {
		return server.calls().stream().filter(c -> name.equals(c.name)).count();
	}

	@Test
	public void scoresOwnLooksWithAPickedTag() throws Exception {
		UserCard card = new UserCard();
		card.setUserId("8221");
		card.setSex(1);
		// as the notice dispatcher starts it for the signed-in user's card
		Intent intent = new Intent().putExtra("userCard", card).putExtra("isMe", true);
		FaceScoreActivity activity = Robolectric.buildActivity(FaceScoreActivity.class, intent).setup().get();
		waitFor(() -> activity.tagContainer.getChildCount() == 2);
		assertEquals("8221", server.calls().stream().filter(c -> "getFaceScoreContent".equals(c.name)).findFirst().get().param("userId"));

		activity.actionButtonText.performClick();
		assertEquals("完成", activity.actionButtonText.getText().toString());
		// editing offers a custom tag first, then the server's tags, none picked
		waitFor(() -> activity.tagContainer.getChildCount() == 3);
		activity.actionButtonText.performClick();
		assertEquals("为你的颜值贴标签，让大家感受到你的魅力吧", ShadowToast.getTextOfLatestToast());
		assertEquals(0, calls("updateFaceScore"));

		activity.tagContainer.getChildAt(2).performClick();
		activity.actionButtonText.performClick();
		waitFor(() -> "编辑".contentEquals(activity.actionButtonText.getText()));
		StubServer.Call update = server.calls().stream().filter(c -> "updateFaceScore".equals(c.name)).findFirst().get();
		assertEquals("Calm", update.param("scoreComment"));
		assertEquals(String.valueOf(activity.rightScoreView.getScore() + 1), update.param("faceScore"));
		assertEquals("编辑", activity.actionButtonText.getText().toString());
	}

	@Test
	public void editingKeepsTheStoredScore() throws Exception {
		UserCard card = new UserCard();
		card.setUserId("8221");
		card.setSex(1);
		card.setOwnerScore(8);
		Intent intent = new Intent().putExtra("userCard", card).putExtra("isMe", true);
		FaceScoreActivity activity = Robolectric.buildActivity(FaceScoreActivity.class, intent).setup().get();
		// the tags the user gave before come back picked
		waitFor(() -> activity.tagContainer.getChildCount() == 2);
		activity.actionButtonText.performClick();
		activity.actionButtonText.performClick();
		waitFor(() -> calls("updateFaceScore") == 1);
		StubServer.Call update = server.calls().stream().filter(c -> "updateFaceScore".equals(c.name)).findFirst().get();
		// the wheel was not turned, so the score the user gave before goes back unchanged
		assertEquals("8", update.param("faceScore"));
	}

	@Test
	public void pullingUpAfterScoringAddsTheNextPageOfRatings() throws Exception {
		UserCard card = new UserCard();
		card.setUserId("8221");
		card.setSex(1);
		Intent intent = new Intent().putExtra("userCard", card).putExtra("isMe", true);
		log("Ann");
		FaceScoreActivity activity = Robolectric.buildActivity(FaceScoreActivity.class, intent).setup().get();
		waitFor(() -> activity.tagContainer.getChildCount() == 2 && rows(activity) == 1);
		activity.actionButtonText.performClick();
		waitFor(() -> activity.tagContainer.getChildCount() == 3);
		activity.tagContainer.getChildAt(2).performClick();
		// after the score is sent the screen lists who rated the user again from the first page
		int before = server.calls().size();
		Object firstList = activity.listView.getAdapter();
		activity.actionButtonText.performClick();
		waitFor(() -> activity.listView.getAdapter() != firstList && rows(activity) == 1);
		assertEquals("1", server.calls().stream().skip(before).filter(c -> "getFaceScoreLog".equals(c.name)).findFirst().get().param("page"));

		log("Bob");
		activity.refreshListView.setRefreshing();
		waitFor(() -> rows(activity) == 2);
		assertEquals(2, rows(activity));
		assertEquals("2", server.calls().get(server.calls().size() - 1).param("page"));
		assertEquals("Bob", ((FaceScoreLog) activity.listView.getItemAtPosition(activity.listView.getHeaderViewsCount() + 1)).getNickName());
	}

	@Test
	public void aSmallTouchOnTheWheelLeavesTheScoreAsItWas() throws Exception {
		FaceScoreActivity activity = rateSomeoneElse();
		long sent = calls("getFaceScoreContent");
		// a finger laid on the wheel that shakes by a few pixels has not turned it
		int[] at = new int[2];
		activity.rightScoreView.getLocationInWindow(at);
		touch(activity, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 70);
		touch(activity, MotionEvent.ACTION_MOVE, at[0] + 103, at[1] + 73);
		touch(activity, MotionEvent.ACTION_UP, at[0] + 103, at[1] + 73);
		waitFor(() -> calls("getFaceScoreContent") > sent);
		assertEquals(5, activity.rightScoreView.getScore());
		assertEquals(sent, calls("getFaceScoreContent"));
	}

	@Test
	public void turningTheWheelClockwiseOverItsTopRaisesTheScore() throws Exception {
		FaceScoreActivity activity = rateSomeoneElse();
		View wheel = activity.rightScoreView;
		int[] at = new int[2];
		wheel.getLocationInWindow(at);
		float cx = at[0] + wheel.getWidth() / 2f, cy = at[1] + wheel.getHeight() / 2f;
		// from upper left over the top to upper right, about an eighth of a turn each step: two numbers on from 6
		touch(activity, MotionEvent.ACTION_DOWN, cx - 52, cy - 30);
		touch(activity, MotionEvent.ACTION_MOVE, cx - 10, cy - 59);
		touch(activity, MotionEvent.ACTION_MOVE, cx + 38, cy - 46);
		touch(activity, MotionEvent.ACTION_UP, cx + 38, cy - 46);
		assertEquals(8, activity.rightScoreView.getScore() + 1);
	}

	/** Opens the wheel for rating another user, laid out on a 1080x1920 screen. */
	private FaceScoreActivity rateSomeoneElse() throws Exception {
		UserCard card = new UserCard();
		card.setUserId("8300");
		card.setSex(1);
		FaceScoreActivity activity = Robolectric.buildActivity(FaceScoreActivity.class,
				new Intent().putExtra("userCard", card).putExtra("isMe", false)).setup().get();
		waitFor(() -> activity.tagContainer.getChildCount() > 0);
		ContactsActivityTest.layOut(activity);
		return activity;
	}

	/** A touch at a point of the window, dispatched from the top of the screen as a finger's would be. */
	private static void touch(FaceScoreActivity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		View decor = activity.getWindow().getDecorView();
		decor.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** The rows the list shows, its pull-to-refresh and page headers and footer left out. */
	private static int rows(FaceScoreActivity activity) {
		ListView list = activity.listView;
		return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private void log(String rater) throws Exception {
		Files.write(new File(data, "getFaceScoreLog.json").toPath(), ("{\"code\":200,\"code_msg\":\"\",\"info\":[{\"nickName\":\""
				+ rater + "\",\"commentScore\":7}]}").getBytes(StandardCharsets.UTF_8));
	}
}
