package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.ContactsActivityTest;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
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

/** A headline's page as Navigator opens it by topic id: the headline and its comments from the server, and a new comment. */
@RunWith(RobolectricTestRunner.class)
public class ToutiaoDetailActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/toutiao").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		user.setNickname("Me");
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
	public void showsTheHeadlineWithItsCommentsAndAddsOne() throws Exception {
		Conversation conversation = new Conversation();
		conversation.setCid(12);
		conversation.setAuthority(Conversation.USER_TYPE_NORMAL);
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openToutiaoDetail(caller, "12", "t7", conversation, "No. 1 High", "");
		ToutiaoDetailActivity activity = Robolectric.buildActivity(ToutiaoDetailActivity.class,
				shadowOf(caller).getNextStartedActivity()).setup().get();
		idle();
		assertEquals("t7", call("getOneTopic").param("topicId"));
		assertEquals("12", call("getOneTopic").param("cid"));
		assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
		assertEquals("Exam moved to Friday", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
		assertEquals("4", ((TextView) activity.findViewById(R.id.tv_like_count)).getText().toString());
		assertEquals("t7", call("getTopicLog").param("topicId"));
		ListView comments = (ListView) activity.findViewById(R.id.lv_comments);
		assertEquals(1, comments.getAdapter().getCount());
		// At 1080x1920 the comment shows under the headline; the emoji panel opens only from its button.
		ContactsActivityTest.layOut(activity);
		assertTrue(comments.getHeight() > 0);
		assertEquals(1, comments.getChildCount());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_facechoose).getVisibility());
		activity.findViewById(R.id.btn_face).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_facechoose).getVisibility());

		((EditText) activity.findViewById(R.id.fl_content).findViewById(R.id.et_content)).setText("See you there");
		activity.findViewById(R.id.fl_content).findViewById(R.id.btn_post).performClick();
		idle();
		StubServer.Call post = call("userCommentTopic");
		assertNotNull(post);
		assertEquals("See you there", post.param("comment"));
		assertEquals("t7", post.param("topicId"));
		assertEquals("12", post.param("cid"));
		assertEquals(2, comments.getAdapter().getCount());
	}
}
