package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A group's letter, from the chat settings: members read it, a host without one writes and publishes it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationLetterActivityTest {
	private StubServer server;

	private ConversationLetterActivity open(File data, int isHost) throws Exception {
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8115");
		UserSession.setCurrentUser(user);
		Conversation group = new Conversation();
		group.setCid(52);
		group.setType(Conversation.TYPE_ROOM);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationLetterActivity.class);
		intent.putExtra("conversation", group);
		if (isHost == 1) {
			intent.putExtra("isHost", 1);
		}
		return Robolectric.buildActivity(ConversationLetterActivity.class, intent).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void aMemberReadsTheLetter() throws Exception {
		ConversationLetterActivity activity = open(new File(getClass().getResource("/letter").toURI()), 0);
		TextView content = (TextView) activity.findViewById(R.id.tv_content);
		waitFor(() -> content.getText().length() > 0);
		assertEquals("Welcome, hikers", content.getText().toString());
		assertEquals("Host Hu", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.tv_publish).getVisibility());
	}

	@Test
	public void aHostWithoutALetterPublishesOne() throws Exception {
		File data = Files.createTempDirectory("stub-data").toFile();
		ConversationLetterActivity activity = open(data, 1);
		View publish = activity.findViewById(R.id.tv_publish);
		waitFor(() -> publish.getVisibility() == View.VISIBLE);
		// from now on the server holds the published letter
		Files.write(new File(data, "conversationLetter.json").toPath(), ("{\"code\":200,\"code_msg\":\"\","
				+ "\"info\":{\"promptContent\":\"Rules: be kind\"}}").getBytes(StandardCharsets.UTF_8));
		((EditText) activity.findViewById(R.id.et_content)).setText("Rules: be kind");
		publish.performClick();
		TextView content = (TextView) activity.findViewById(R.id.tv_content);
		waitFor(() -> content.getText().length() > 0);
		StubServer.Call call = server.calls().stream().filter(c -> "updateScPrompt".equals(c.name)).findFirst().get();
		assertEquals("52", call.param("cid"));
		assertEquals("Rules: be kind", call.param("promptContent"));
		assertEquals("Rules: be kind", content.getText().toString());
		assertEquals(View.GONE, publish.getVisibility());
	}
}
