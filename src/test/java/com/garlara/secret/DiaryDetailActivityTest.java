package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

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
import org.robolectric.shadows.ShadowToast;

/** A diary opened by id (from a notice or a push): loaded from the server with its comments, and liked. */
@RunWith(RobolectricTestRunner.class)
public class DiaryDetailActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		User user = new User();
		user.setUserID("8207");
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

	private DiaryDetailActivity open(String data) throws Exception {
		server = new StubServer(new File(getClass().getResource(data).toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openDiaryDetail(caller, null, 501);
		return Robolectric.buildActivity(DiaryDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
	}

	private static int commentRows(Activity activity) {
		ListView comments = (ListView) activity.findViewById(R.id.comments_lv);
		return comments == null ? 0 : comments.getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheDiaryWithItsCommentsAndLikesIt() throws Exception {
		DiaryDetailActivity activity = open("/diarydetail");
		// The comments come by a call of their own (diaryComments), after the diary.
		waitFor(() -> activity.diary != null && "2".equals(text(activity, R.id.tv_comments_count)) && commentRows(activity) > 0);
		StubServer.Call load = server.calls().stream().filter(c -> "userDiaryDetail".equals(c.name)).findFirst().get();
		assertEquals("501", load.param("diaryID"));
		assertEquals("1", load.param("isRequestHeader"));
		assertEquals("Dee", text(activity, R.id.tv_nickname));
		assertEquals("new term, new friends", text(activity, R.id.tv_content));
		assertEquals("3", text(activity, R.id.tv_like_count));
		// At 1080x1920 the comment list shows its rows; the emoji panel opens only from its button.
		ContactsActivityTest.layOut(activity);
		ListView comments = (ListView) activity.findViewById(R.id.comments_lv);
		assertTrue(comments.getHeight() > 0);
		assertEquals("welcome!", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_facechoose).getVisibility());
		activity.findViewById(R.id.btn_face).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_facechoose).getVisibility());

		activity.findViewById(R.id.lay_like).performClick();
		assertEquals("4", text(activity, R.id.tv_like_count));
		waitFor(() -> server.calls().stream().anyMatch(c -> "likeDiary".equals(c.name)));
		StubServer.Call like = server.calls().stream().filter(c -> "likeDiary".equals(c.name)).findFirst().get();
		assertEquals("501", like.param("diaryID"));
		assertEquals("1", like.param("isSupport"));
		assertEquals("8207", like.param("userID"));
	}

	@Test
	public void aDeletedDiaryClosesTheScreen() throws Exception {
		DiaryDetailActivity activity = open("/diarydeleted");
		waitFor(activity::isFinishing);
		assertTrue(activity.isFinishing());
		assertEquals("已删除", ShadowToast.getTextOfLatestToast());
	}
}
