package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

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

/** A school group's info page: loaded once by cid, shown, and handed to the member list from the cache. */
@RunWith(RobolectricTestRunner.class)
public class SchoolGroupInfoActivityTest {
	private static final String GROUP = "{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"cid\\\":12,\\\"title\\\":\\\"Class One\\\","
			+ "\\\"memberSize\\\":30,\\\"secretSize\\\":4,\\\"conversationTopic\\\":\\\"exams\\\"}\"}";
	private StubServer server;
	private File data;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		reply(GROUP);
		server = new StubServer(data);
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
		UserSession.currentUser = null;
	}

	private void reply(String body) throws Exception {
		Files.write(new File(data, "getSchoolConversationInfo.json").toPath(), body.getBytes(StandardCharsets.UTF_8));
	}

	private SchoolGroupInfoActivity open() {
		Conversation handed = new Conversation();
		handed.setCid(12);
		Intent intent = new Intent().putExtra(SchoolGroupInfoActivity.KEY_CONVERSATION, handed);
		return Robolectric.buildActivity(SchoolGroupInfoActivity.class, intent).setup().get();
	}

	private void waitForCalls(int count) throws InterruptedException {
		for (int i = 0; i < 100 && server.calls().size() < count; i++) {
			Thread.sleep(20);
		}
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void showsTheGroupTheServerReturnsAndOpensMembersFromTheCache() throws Exception {
		SchoolGroupInfoActivity activity = open();
		waitForCalls(1);

		assertEquals("getSchoolConversationInfo", server.calls().get(0).name);
		assertEquals("12", server.calls().get(0).param("cid"));
		assertEquals("42", server.calls().get(0).param("userId"));
		assertEquals("Class One", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("30", ((TextView) activity.findViewById(R.id.tv_member_num)).getText().toString());
		assertEquals("exams", ((TextView) activity.findViewById(R.id.tv_topic)).getText().toString());

		activity.findViewById(R.id.ll_members).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(SchChatMembersActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(12, ((Conversation) next.getSerializableExtra("conversation")).getCid());
		assertEquals(1, next.getIntExtra("index", 0));
		// The group came from the cache: no second load.
		assertEquals(1, server.calls().size());
	}

	@Test
	public void aFailedLoadCachesNothingSoTheNextTapLoadsAgain() throws Exception {
		reply("{\"code\":500,\"code_msg\":\"busy\",\"info\":\"\"}");
		SchoolGroupInfoActivity activity = open();
		waitForCalls(1);
		activity.findViewById(R.id.ll_members).performClick();
		waitForCalls(2);
		assertNull(shadowOf(activity).getNextStartedActivity());

		reply(GROUP);
		activity.findViewById(R.id.ll_members).performClick();
		waitForCalls(3);
		assertEquals(3, server.calls().size());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(SchChatMembersActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Class One", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
	}
}
