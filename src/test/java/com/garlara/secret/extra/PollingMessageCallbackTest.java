package com.garlara.secret.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garlara.secret.ChatActivityTest;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.stub.server.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Message polling: while a chat is open DoctorService asks for its new messages; the reply's messages are stored. */
@RunWith(RobolectricTestRunner.class)
public class PollingMessageCallbackTest {
	private StubServer server;
	private File data;
	private ServiceController<DoctorService> service;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("7303");
		DoctorService.intervalSeconds = 1;
	}

	@After
	public void tearDown() throws InterruptedException {
		if (service != null) {
			service.destroy();
			// A poll already on its way ends in this test's looper, not in the next test's, whose context it lacks.
			for (int i = 0; i < 20; i++) {
				Thread.sleep(25);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		MessageDispatcher.currentConversation = null;
		DoctorService.intervalSeconds = 3;
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	/** Waits for the n-th getMessageList call, letting the main looper run the replies meanwhile. */
	private StubServer.Call awaitPoll(int n) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			List<StubServer.Call> polls = server.calls();
			polls.removeIf(c -> !"getMessageList".equals(c.name));
			if (polls.size() >= n) {
				return polls.get(n - 1);
			}
			Thread.sleep(25);
		}
		return null;
	}

	private ServiceController<DoctorService> startPolling(Conversation conversation) {
		// what the chat page does once its conversation is loaded (ChatFragment.onConversationLoaded)
		MessageDispatcher.currentConversation = conversation;
		DoctorService.requestFastPoll();
		return Robolectric.buildService(DoctorService.class).create();
	}

	@Test
	public void polledMessagesOfOthersAreStoredAndTheNextPollStartsAfterThem() throws Exception {
		Files.write(new File(data, "getMessageList.json").toPath(), ("{\"code\":200,\"code_msg\":\"\",\"info\":"
				+ "\"{\\\"milliSecond\\\":\\\"1767000000000\\\",\\\"message\\\":["
				+ "{\\\"cid\\\":8,\\\"childId\\\":9,\\\"index\\\":4,\\\"posterId\\\":2002,\\\"message\\\":\\\"are you there\\\","
				+ "\\\"type\\\":1001,\\\"chatType\\\":0,\\\"time\\\":\\\"2026-01-02 10:00:00\\\"},"
				+ "{\\\"cid\\\":8,\\\"childId\\\":9,\\\"index\\\":5,\\\"posterId\\\":7303,\\\"message\\\":\\\"my own echo\\\","
				+ "\\\"type\\\":1001,\\\"chatType\\\":0,\\\"time\\\":\\\"2026-01-02 10:00:01\\\"}]}\"}")
				.getBytes(StandardCharsets.UTF_8));
		Conversation conversation = ChatActivityTest.privateChat(8);
		service = startPolling(conversation);

		StubServer.Call first = awaitPoll(1);
		assertNotNull(first);
		assertEquals(conversation.getTag(), first.param("tag"));
		assertEquals("7303", first.param("userId"));
		List<Chat> stored = null;
		for (int i = 0; i < 100 && (stored == null || stored.isEmpty()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
			stored = ChatDao.getInstance().getChatsPage(1, 10, conversation);
		}
		// the user's own message, echoed back, is not stored twice
		assertEquals(1, stored.size());
		assertEquals("are you there", stored.get(0).getContent());
		assertEquals(4, stored.get(0).getChatIndex());

		StubServer.Call second = awaitPoll(2);
		assertNotNull(second);
		assertEquals("1767000000000", second.param("milliSecond"));
	}

	@Test
	public void aRatingChatHiddenFromTheUserDoesNotDropTheRestOfTheReply() throws Exception {
		// chat type 19 is not shown to a user of sex 0 (the signed-in user here); the chat after it is
		Files.write(new File(data, "getMessageList.json").toPath(), ("{\"code\":200,\"code_msg\":\"\",\"info\":"
				+ "\"{\\\"milliSecond\\\":\\\"1767000000000\\\",\\\"message\\\":["
				+ "{\\\"cid\\\":11,\\\"childId\\\":9,\\\"index\\\":4,\\\"posterId\\\":2002,\\\"message\\\":\\\"rated\\\","
				+ "\\\"type\\\":1001,\\\"chatType\\\":19,\\\"time\\\":\\\"2026-01-02 10:00:00\\\"},"
				+ "{\\\"cid\\\":11,\\\"childId\\\":9,\\\"index\\\":5,\\\"posterId\\\":2002,\\\"message\\\":\\\"still here\\\","
				+ "\\\"type\\\":1001,\\\"chatType\\\":0,\\\"time\\\":\\\"2026-01-02 10:00:01\\\"}]}\"}")
				.getBytes(StandardCharsets.UTF_8));
		Conversation conversation = ChatActivityTest.privateChat(11);
		service = startPolling(conversation);

		assertNotNull(awaitPoll(1));
		List<Chat> stored = null;
		for (int i = 0; i < 100 && (stored == null || stored.isEmpty()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
			stored = ChatDao.getInstance().getChatsPage(1, 10, conversation);
		}
		assertEquals(1, stored.size());
		assertEquals("still here", stored.get(0).getContent());
	}

	@Test
	public void aFailedReplyStoresNothingAndThePollIsRepeatedFromTheSameTime() throws Exception {
		Files.write(new File(data, "getMessageList.json").toPath(), ("{\"code\":500,\"code_msg\":\"busy\",\"info\":"
				+ "\"{\\\"milliSecond\\\":\\\"1767000000000\\\",\\\"message\\\":["
				+ "{\\\"cid\\\":10,\\\"childId\\\":9,\\\"index\\\":4,\\\"posterId\\\":2002,\\\"message\\\":\\\"lost\\\","
				+ "\\\"type\\\":1001,\\\"chatType\\\":0,\\\"time\\\":\\\"2026-01-02 10:00:00\\\"}]}\"}")
				.getBytes(StandardCharsets.UTF_8));
		Conversation conversation = ChatActivityTest.privateChat(10);
		service = startPolling(conversation);

		StubServer.Call first = awaitPoll(1);
		StubServer.Call second = awaitPoll(2);
		assertNotNull(second);
		assertEquals(first.param("milliSecond"), second.param("milliSecond"));
		assertEquals(0, ChatDao.getInstance().getChatsPage(1, 10, conversation).size());
	}
}
