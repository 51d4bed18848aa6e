package com.garlara.secret.module.gossip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.ContactsActivityTest;
import com.garlara.secret.R;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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

/** A gossip note's page: its text and comments from the server, and a new comment added on top. */
@RunWith(RobolectricTestRunner.class)
public class GossipDetailActivityTest {
	private StubServer server;
	private File data;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		reply("getNoteCommentList", "{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"commentNum\\\":2,\\\"shareUrl\\\":\\\"\\\"}\","
				+ "\"info2\":\"[{\\\"id\\\":1,\\\"comment\\\":\\\"hot one\\\"}]\","
				+ "\"info3\":\"[{\\\"id\\\":2,\\\"comment\\\":\\\"nice\\\"}]\"}");
		reply("commentNote", "{\"code\":200,\"code_msg\":\"\",\"info\":\"{\\\"id\\\":3,\\\"comment\\\":\\\"hello\\\"}\"}");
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

	private void reply(String call, String body) throws Exception {
		Files.write(new File(data, call + ".json").toPath(), body.getBytes(StandardCharsets.UTF_8));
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

	private GossipDetailActivity open(Intent intent) {
		return Robolectric.buildActivity(GossipDetailActivity.class, intent).setup().get();
	}

	private GossipDetailActivity openNote() {
		Gossip gossip = new Gossip();
		gossip.setId(5);
		gossip.setContent("first note");
		gossip.setCommentNum(2);
		gossip.setUserId("9");
		return open(new Intent().putExtra("gossip", gossip));
	}

	@Test
	public void showsTheNoteWithItsCommentsAndAddsANewComment() throws Exception {
		GossipDetailActivity activity = openNote();
		waitForCalls(1);
		assertEquals("getNoteCommentList", server.calls().get(0).name);
		assertEquals("5", server.calls().get(0).param("noteId"));
		// The comment rows have a tv_content too, so the note is found by its text.
		ArrayList<View> note = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(note, "first note", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(R.id.tv_content, note.get(0).getId());
		assertEquals("hot one", activity.hotComments.get(0).getComment());
		assertEquals("nice", activity.allComments.get(0).getComment());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_hot_comments).getVisibility());
		// At 1080x1920 the list shows the note and its comment; the emoji panel opens only from its button.
		ContactsActivityTest.layOut(activity);
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.refresh_view)).getRefreshableView();
		assertTrue(list.getHeight() > 0);
		assertEquals("nice", ((TextView) list.getChildAt(2).findViewById(R.id.tv_content)).getText().toString());
		// The note reads first, above its hot comments.
		int[] noteAt = new int[2], hotAt = new int[2];
		note.get(0).getLocationInWindow(noteAt);
		activity.findViewById(R.id.lv_hot_comments).getLocationInWindow(hotAt);
		assertTrue(note.get(0).getHeight() > 0 && noteAt[1] < hotAt[1]);
		// The face button sits beside the comment field, which takes the rest of the row.
		View face = activity.findViewById(R.id.btn_face);
		assertTrue(face.getWidth() > 0 && face.getHeight() > 0);
		assertEquals(face.getLeft(), activity.findViewById(R.id.et_content).getRight());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_facechoose).getVisibility());
		face.performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_facechoose).getVisibility());

		((EditText) activity.findViewById(R.id.et_content)).setText("hello");
		activity.findViewById(R.id.btn_post).performClick();
		waitForCalls(2);
		StubServer.Call post = server.calls().get(1);
		assertEquals("commentNote", post.name);
		assertEquals("hello", post.param("comment"));
		assertEquals("42", post.param("userId"));
		assertEquals(2, activity.allComments.size());
		assertEquals("hello", activity.allComments.get(0).getComment());
		assertEquals(3, activity.gossip.getCommentNum());
		assertEquals("", ((EditText) activity.findViewById(R.id.et_content)).getText().toString());
	}

	@Test
	public void emptyCommentsAreNotSentAndAMissingNoteClosesThePage() throws Exception {
		GossipDetailActivity activity = openNote();
		waitForCalls(1);
		activity.findViewById(R.id.btn_post).performClick();
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, server.calls().size());

		// Opened from a link with the note's id only: the note is loaded first, and a reply without it closes the page.
		server.clearCalls();
		reply("getNoteInfo", "{\"code\":200,\"code_msg\":\"\",\"info\":\"\"}");
		GossipDetailActivity byId = open(new Intent().putExtra("id", "77"));
		waitForCalls(1);
		assertEquals("getNoteInfo", server.calls().get(0).name);
		assertEquals("77", server.calls().get(0).param("noteId"));
		assertTrue(byId.isFinishing());
	}
}
