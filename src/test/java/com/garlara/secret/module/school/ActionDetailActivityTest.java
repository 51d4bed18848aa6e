package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.garlara.secret.ContactsActivityTest;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.User;
import com.garlara.secret.entity.UserCard;
import com.garlara.stub.server.StubServer;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A school activity's page as Navigator opens it by aid: the server's activity is shown and a member signs up for it. */
@RunWith(RobolectricTestRunner.class)
public class ActionDetailActivityTest {
	private StubServer server;
	private ActivityController<ActionDetailActivity> controller;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/action").toURI()));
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

	private StubServer.Call call(String name) {
		return server.calls().stream().filter(c -> name.equals(c.name)).findFirst().orElse(null);
	}

	@Test
	public void showsTheActivityAndSignsUp() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openActionDetail(caller, "31");
		ActionDetailActivity activity = Robolectric.buildActivity(ActionDetailActivity.class,
				shadowOf(caller).getNextStartedActivity()).setup().get();
		idle();
		assertEquals("31", call("getActivityDetail").param("aid"));
		ContactsActivityTest.layOut(activity);
		assertTrue(activity.findViewById(R.id.pager).getHeight() > 0);
		// The intro page has room for its members, and the join icon shows on the screen.
		assertTrue(activity.findViewById(R.id.gv_member).getHeight() > 0);
		View joinIcon = activity.findViewById(R.id.iv_join);
		int[] joinAt = new int[2];
		joinIcon.getLocationInWindow(joinAt);
		assertTrue(joinIcon.isShown() && joinIcon.getHeight() > 0 && joinAt[1] + joinIcon.getHeight() <= 1920);
		assertEquals(View.GONE, activity.findViewById(R.id.button_bottom).getVisibility());
		assertEquals("Hiking day", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("No. 1 High的活动·组织者：Eve", ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());
		TextView join = (TextView) activity.findViewById(R.id.tv_join);
		assertEquals("参加活动", join.getText().toString());

		join.performClick();
		idle();
		StubServer.Call signUp = call("participateInActivity");
		assertNotNull(signUp);
		assertEquals("31", signUp.param("aid"));
		assertEquals("0", signUp.param("type"));
		assertEquals("Arts", signUp.param("college"));
		assertEquals("等待审核中", join.getText().toString());
	}

	private ActionDetailActivity openWithComments(File data, String... contents) throws Exception {
		Files.copy(new File(getClass().getResource("/action/getActivityDetail.json").toURI()).toPath(),
				new File(data, "getActivityDetail.json").toPath());
		writeComments(data, contents);
		server.stop();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openActionDetail(caller, "31");
		controller = Robolectric.buildActivity(ActionDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
		idle();
		return controller.get();
	}

	private static void writeComments(File data, String... contents) throws Exception {
		StringBuilder info = new StringBuilder();
		for (int i = 0; i < contents.length; i++) {
			info.append(i == 0 ? "" : ",").append("{\\\"diaryID\\\":").append(70 + contents.length - i)
					.append(",\\\"contentText\\\":\\\"").append(contents[i]).append("\\\"}");
		}
		Files.write(new File(data, "commentList.json").toPath(),
				("{\"code\":200,\"code_msg\":\"\",\"info\":\"[" + info + "]\"}").getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void aNewDiscussionShowsAfterTheListHasLoaded() throws Exception {
		File data = Files.createTempDirectory("action").toFile();
		ActionDetailActivity activity = openWithComments(data, "First");
		RecyclerView list = ((PullToRefreshRecyclerView) activity.commentFragment.getView()
				.findViewById(R.id.refresh_view)).getRefreshableView();
		assertEquals("1", call("commentList").param("page"));
		assertEquals(1, list.getAdapter().getItemCount());

		// The user writes a new discussion; back on the page the list is asked for again from page 1.
		writeComments(data, "New", "First");
		server.clearCalls();
		activity.commentFragment.showExtraBar(0);
		Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, new Intent());
		idle();
		assertEquals("1", call("commentList").param("page"));
		assertEquals(2, list.getAdapter().getItemCount());
	}

	@Test
	public void aCommentAnsweredAfterThePageHasClosed() throws Exception {
		UserCard card = new UserCard();
		card.setRealName("Ann");
		UserSession.currentCard = card;
		ActionDetailActivity activity = openWithComments(Files.createTempDirectory("action").toFile(), "First");
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
		ContactsActivityTest.layOut(activity);
		RecyclerView list = ((PullToRefreshRecyclerView) activity.commentFragment.getView()
				.findViewById(R.id.refresh_view)).getRefreshableView();
		list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_new_comment).performClick();
		idle();
		((EditText) activity.findViewById(R.id.et_content)).setText("Nice");
		activity.findViewById(R.id.btn_post).performClick();

		// The user leaves the page while the comment is still on its way; its answer then comes in.
		controller.pause().stop().destroy();
		idle();
		assertEquals("Nice", call("comment_user_diary").param("comment"));
	}
}
