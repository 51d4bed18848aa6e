package com.garlara.secret.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.ChatActivityTest;
import com.garlara.secret.ContactsActivityTest;
import com.garlara.secret.PhotoWallActivityNew;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.RelationAskDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.RelationAsk;
import com.garlara.secret.extra.DoctorService;
import com.garlara.secret.extra.MessageDispatcher;
import com.garlara.stub.server.StubServer;
import com.garlara.view.ConversationLetterDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The chat page: a typed text is sent to the server with the conversation's ids, then stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
	private StubServer server;
	private File data;
	private ServiceController<DoctorService> polling;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("7302");
	}

	@After
	public void tearDown() {
		if (polling != null) {
			polling.destroy();
			DoctorService.intervalSeconds = 3;
		}
		MessageDispatcher.currentConversation = null;
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private StubServer.Call awaitCall(String name) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			for (StubServer.Call call : server.calls()) {
				if (name.equals(call.name)) {
					for (int j = 0; j < 10; j++) {
						Thread.sleep(20);
						shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
					}
					return call;
				}
			}
			Thread.sleep(20);
		}
		return null;
	}

	private void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	/** The polling service (DoctorService) asks for the open chat's news; the server answers with this info. */
	private void poll(String info) throws Exception {
		Files.write(new File(data, "getMessageList.json").toPath(),
				("{\"code\":200,\"code_msg\":\"\",\"info\":" + info + "}").getBytes(StandardCharsets.UTF_8));
		DoctorService.intervalSeconds = 1;
		DoctorService.requestFastPoll();
		polling = Robolectric.buildService(DoctorService.class).create();
	}

	private ChatFragment openChatWithOneMessage(Conversation conversation, String sendReply) throws Exception {
		Files.write(new File(data, "sendMessage.json").toPath(), sendReply.getBytes(StandardCharsets.UTF_8));
		ChatDao.getInstance().saveChat(ChatActivityTest.storedChat(conversation, 1, "hello there"));
		ChatFragment fragment = ChatActivityTest.openChat(conversation).chatFragment;
		server.clearCalls();
		return fragment;
	}

	private StubServer.Call type(ChatFragment fragment, String text) throws InterruptedException {
		((EditText) fragment.getView().findViewById(R.id.et_content)).setText(text);
		fragment.getView().findViewById(R.id.btn_post).performClick();
		return awaitCall("sendMessage");
	}

	@Test
	public void typedTextIsSentStoredAndShown() throws Exception {
		Conversation conversation = ChatActivityTest.privateChat(6);
		ChatFragment fragment = openChatWithOneMessage(conversation,
				"{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"chatIndex\\\":3,\\\"chatTime\\\":\\\"2026-01-02 10:00:00\\\"}\"}");

		StubServer.Call send = type(fragment, "see you at eight");

		assertNotNull(send);
		assertEquals("see you at eight", send.param("message"));
		assertEquals("6", send.param("cid"));
		assertEquals("9", send.param("childId"));
		assertEquals("7302", send.param("userid"));
		assertEquals(2, fragment.getAdapter().getCount());
		assertEquals("see you at eight", ((Chat) fragment.getAdapter().getItem(1)).getContent());
		List<Chat> stored = ChatDao.getInstance().getChatsPage(1, 10, conversation);
		assertEquals(2, stored.size());
		assertEquals("see you at eight", stored.get(1).getContent());
		assertEquals(3, stored.get(1).getChatIndex());
		assertTrue(((EditText) fragment.getView().findViewById(R.id.et_content)).getText().toString().isEmpty());
	}

	@Test
	public void emptyOrRefusedTextIsNotStored() throws Exception {
		Conversation conversation = ChatActivityTest.privateChat(7);
		ChatFragment fragment = openChatWithOneMessage(conversation,
				"{\"code\":9005,\"code_msg\":\"kicked\",\"info\":\"\"}");

		// nothing typed: told so, nothing sent
		fragment.getView().findViewById(R.id.btn_post).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast());
		assertTrue(server.calls().isEmpty());

		// the server refuses the text (9005: removed from the group): told so, nothing stored
		assertNotNull(type(fragment, "anyone here"));
		assertEquals("你已被踢出本群，无法发言", ShadowToast.getTextOfLatestToast());
		List<Chat> stored = ChatDao.getInstance().getChatsPage(1, 10, conversation);
		assertEquals(1, stored.size());
		assertEquals("hello there", stored.get(0).getContent());
	}

	@Test
	public void aChatWithNothingStoredLoadsItsRecentHistoryFromTheServer() throws Exception {
		// the server lists the newest first
		Files.write(new File(data, "getRecentChats.json").toPath(), ("{\"code\":200,\"code_msg\":\"\",\"info\":\"["
				+ "{\\\"cid\\\":15,\\\"childId\\\":9,\\\"chatIndex\\\":2,\\\"posterId\\\":\\\"2002\\\",\\\"content\\\":\\\"newer\\\","
				+ "\\\"chatTime\\\":\\\"2026-01-02 10:00:05\\\"},"
				+ "{\\\"cid\\\":15,\\\"childId\\\":9,\\\"chatIndex\\\":1,\\\"posterId\\\":\\\"2002\\\",\\\"content\\\":\\\"older\\\","
				+ "\\\"chatTime\\\":\\\"2026-01-02 10:00:00\\\"}]\"}").getBytes(StandardCharsets.UTF_8));
		Conversation conversation = ChatActivityTest.privateChat(15);
		ChatFragment fragment = ChatActivityTest.openChat(conversation).chatFragment;

		StubServer.Call recent = awaitCall("getRecentChats");
		assertNotNull(recent);
		assertEquals("15", recent.param("cid"));
		assertEquals("9", recent.param("childId"));
		assertEquals(2, fragment.getAdapter().getCount());
		assertEquals("older", ((Chat) fragment.getAdapter().getItem(0)).getContent());
		assertEquals("newer", ((Chat) fragment.getAdapter().getItem(1)).getContent());
		assertEquals(2, ChatDao.getInstance().getChatsPage(1, 10, conversation).size());
	}

	@Test
	public void aGroupRefusesTheSameTextTwiceInARow() throws Exception {
		Conversation group = new Conversation();
		group.setCid(20);
		group.setType(Conversation.TYPE_GROUP_SINGLE);
		group.setConversationTopic("weekend plans");
		ConversationDao.getInstance().saveConversation(group);
		ChatFragment fragment = openChatWithOneMessage(group,
				"{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"chatIndex\\\":3,\\\"chatTime\\\":\\\"2026-01-02 10:00:00\\\"}\"}");

		assertNotNull(type(fragment, "who is in"));
		server.clearCalls();
		((EditText) fragment.getView().findViewById(R.id.et_content)).setText("who is in");
		fragment.getView().findViewById(R.id.btn_post).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("无法连续发送相同内容，稍后再试试呀", ShadowToast.getTextOfLatestToast());
		assertTrue(server.calls().stream().noneMatch(c -> "sendMessage".equals(c.name)));
	}

	@Test
	public void pressToTalkStartsRecording() throws Exception {
		ChatFragment fragment = ChatActivityTest.openChat(ChatActivityTest.privateChat(21)).chatFragment;
		// the chat opens with voice input; a press on its record button goes on to the page's touch listener
		int[] button = new int[2];
		fragment.btnRecord.getLocationInWindow(button);
		long now = SystemClock.uptimeMillis();
		fragment.onTouch(fragment.getView(), MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, button[0] + 1, button[1] + 1, 0));

		assertEquals("松开结束", fragment.btnRecord.getText().toString());
		assertEquals(View.VISIBLE, fragment.recordPopupView.getVisibility());
		assertEquals(2, fragment.maxLines); // recording
		// let go at once: too short to send, and the recording's timer stops
		fragment.onTouch(fragment.getView(), MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, button[0] + 1, button[1] + 1, 0));
		assertEquals("按住说话", fragment.btnRecord.getText().toString());
	}

	@Test
	public void aPrivateChatWithAPosterShowsItsFriendRequest() {
		Conversation conversation = ChatActivityTest.privateChat(22);
		conversation.setPostUserId("2002");
		ConversationDao.getInstance().saveConversation(conversation);
		RelationAsk ask = new RelationAsk();
		ask.setOtherSideId("2002");
		ask.setCid(22);
		ask.setCate(1);
		ask.setType(4);
		RelationAskDao.getInstance().saveForCurrentUser(ask);

		ChatFragment fragment = ChatActivityTest.openChat(conversation).chatFragment;

		assertEquals(View.VISIBLE, fragment.chatConnection.requestPanel.getVisibility());
		assertEquals("请求加你为【好友】",
				((TextView) fragment.getActivity().findViewById(R.id.tv_relation_request_content)).getText().toString());
	}

	@Test
	public void aPolledBackgroundShareShowsItsBackground() throws Exception {
		ChatFragment fragment = ChatActivityTest.openChat(ChatActivityTest.privateChat(23)).chatFragment;
		poll("\"{\\\"message\\\":[{\\\"cid\\\":23,\\\"childId\\\":9,\\\"posterId\\\":2002,\\\"type\\\":1039,"
				+ "\\\"message\\\":\\\"look at this\\\",\\\"time\\\":\\\"2026-01-02 10:00:00\\\","
				+ "\\\"shareConntent\\\":\\\"{\\\\\\\"backgroundUrl\\\\\\\":\\\\\\\"http://127.0.0.1/bg.jpg\\\\\\\"}\\\"}]}\"");

		await(() -> fragment.chatConnection.sharePanel.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, fragment.chatConnection.sharePanel.getVisibility());
		assertEquals("look at this", ((TextView) fragment.getActivity().findViewById(R.id.tv_share)).getText().toString());
	}

	@Test
	public void aGroupsMoreMenuShowsBelowItsButtonAndOpensThePhotoWall() throws Exception {
		Conversation group = new Conversation();
		group.setCid(24);
		group.setType(103);
		ConversationDao.getInstance().saveConversation(group);
		Files.write(new File(data, "getScUserRanking.json").toPath(), // the group's ranking page
				"{\"code\":200,\"code_msg\":\"\",\"info\":\"[]\"}".getBytes(StandardCharsets.UTF_8));
		ChatActivity activity = ChatActivityTest.openChat(group);

		activity.actionBar.getSecondImageButton().performClick();
		PopupWindow menu = activity.chatFragment.menuPopup;
		assertTrue(menu.isShowing());
		TextView picwall = (TextView) menu.getContentView().findViewById(R.id.tv_picwall);
		assertEquals("照片墙", picwall.getText().toString());
		picwall.performClick();
		assertEquals(PhotoWallActivityNew.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(!menu.isShowing());
	}

	@Test
	public void decliningAPolledGuessInvitationIsSent() throws Exception {
		ChatActivityTest.openChat(ChatActivityTest.privateChat(25));
		// The chat's receiver takes the app's own broadcasts only (the invitation below is one).
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(w ->
				w.intentFilter.hasAction("com.garlara.secret.action.game_guess_invitation") && w.flags == Context.RECEIVER_NOT_EXPORTED));
		poll("\"{\\\"gameInvitation\\\":{\\\"id\\\":12}}\"");

		await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_cancel).performClick();
		StubServer.Call reply = awaitCall("replyGameInvitation");
		assertNotNull(reply);
		assertEquals("12", reply.param("id"));
		assertEquals("2", reply.param("status"));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 window, so the chat's own layout passes keep that size
	public void theChatFillsTheScreenAboveItsInputBarAndTheFaceButtonOpensTheEmojis() throws Exception {
		Conversation conversation = ChatActivityTest.privateChat(27);
		ChatDao.getInstance().saveChat(ChatActivityTest.storedChat(conversation, 1, "hello there"));
		ChatActivity activity = ChatActivityTest.openChat(conversation);
		ContactsActivityTest.layOut(activity);

		View list = activity.findViewById(R.id.refresh_view);
		View input = activity.findViewById(R.id.rl_input);
		int[] listAt = new int[2];
		int[] inputAt = new int[2];
		list.getLocationInWindow(listAt);
		input.getLocationInWindow(inputAt);
		assertTrue(list.getHeight() > 1000);
		assertTrue(input.getHeight() > 0 && inputAt[1] + input.getHeight() <= 1920);
		assertTrue(listAt[1] + list.getHeight() <= inputAt[1]);
		ListView rows = activity.chatFragment.chatListView; // the message's row is laid out within the list
		int row = rows.getHeaderViewsCount() - rows.getFirstVisiblePosition();
		assertTrue(row >= 0 && row < rows.getChildCount());
		assertTrue(rows.getChildAt(row).getHeight() > 0 && rows.getChildAt(row).getBottom() <= rows.getHeight());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_record).getVisibility());

		// to text input, then the face button opens the emoji panel below the input bar
		activity.findViewById(R.id.iv_input_model).performClick();
		activity.findViewById(R.id.btn_face).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		ContactsActivityTest.layOut(activity);
		View emojis = activity.findViewById(R.id.vp_contains);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_facechoose).getVisibility());
		assertTrue(emojis.isShown() && emojis.getHeight() > 0);
		assertTrue(list.getHeight() > 0);
	}

	@Test
	public void leavingAChatPausesAndClosesIt() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
		intent.putExtra("conversation", ChatActivityTest.privateChat(28));
		intent.putExtra("hasMask", 0);
		ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

		controller.pause();
		assertNull(MessageDispatcher.currentConversation);
		controller.stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}

	@Test
	public void aSchoolChatSetsUpItsSpaceWhenOpened() {
		Conversation school = new Conversation();
		school.setCid(29);
		school.setEntityType(1);
		ConversationDao.getInstance().saveConversation(school);

		ChatFragment fragment = ChatActivityTest.openChat(school).chatFragment;
		assertTrue(fragment.conversation.hasFlag(1));
		assertEquals("7302", fragment.conversation.getUserId());
	}

	@Test
	public void agreeingToAGroupsPromptIsStored() throws Exception {
		Conversation group = new Conversation();
		group.setCid(30);
		group.setType(103);
		group.setScTitle("{\"promptContent\":\"Be kind\"}");
		ConversationDao.getInstance().saveConversation(group);
		Files.write(new File(data, "getScUserRanking.json").toPath(), // the group's ranking page
				"{\"code\":200,\"code_msg\":\"\",\"info\":\"[]\"}".getBytes(StandardCharsets.UTF_8));

		ChatActivityTest.openChat(group);
		// the group's prompt shows on opening; the user confirms it
		ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ConversationLetterDialog).findFirst().get()
				.findViewById(R.id.btn_confirm).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(1, ConversationDao.getInstance().getConversationByKey(30, 0, 0).getIsAgreePrompt());
	}
}
