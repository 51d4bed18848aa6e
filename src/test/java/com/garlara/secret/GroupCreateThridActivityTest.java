package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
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

/** A new group's advanced settings (second step's "settings"): a group joined by answering a question, created with its four distinct answers. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateThridActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/groupcreate").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		ChatActivityTest.signIn("8228");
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

	private void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void createsAQuestionGatedGroupOnceItsAnswersDiffer() throws Exception {
		RequestParams params = new RequestParams();
		params.put("categoryid", 12);
		params.put("conversationTopic", "Chess lovers");
		params.put("notice", "Be kind");
		Activity secondStep = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.startGroupSetting(secondStep, params, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		GroupCreateThridActivity activity = Robolectric.buildActivity(GroupCreateThridActivity.class,
				shadowOf(secondStep).getNextStartedActivity()).setup().get();
		assertEquals("Chess lovers", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
		View publish = activity.actionBar.getImageButton().getRootView().findViewById(R.id.text_button);

		activity.findViewById(R.id.ll_protect).performClick();
		assertFalse(publish.isEnabled());
		type(activity, R.id.et_question, "Best first move?");
		type(activity, R.id.et_answer1, "e4");
		type(activity, R.id.et_answer2, "d4");
		type(activity, R.id.et_answer3, "e4");
		type(activity, R.id.et_answer4, "c4");
		assertTrue(publish.isEnabled());
		publish.performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("答案不可出现重复哦", ShadowToast.getTextOfLatestToast());
		assertFalse(server.calls().stream().anyMatch(c -> "applyChat".equals(c.name)));

		type(activity, R.id.et_answer3, "Nf3");
		publish.performClick();
		Intent chat = null;
		for (int i = 0; i < 100 && chat == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
				if (next.getComponent() != null && ChatActivity.class.getName().equals(next.getComponent().getClassName())) {
					chat = next;
				}
			}
		}
		StubServer.Call apply = server.calls().stream().filter(c -> "applyChat".equals(c.name)).findFirst().get();
		assertEquals("Chess lovers", apply.param("conversationTopic"));
		assertEquals("2", apply.param("isLocked"));
		assertEquals("Best first move?", apply.param("scQuestion"));
		assertEquals("e4", apply.param("rightAnswer"));
		assertEquals("d4", apply.param("wrongAnswer1"));
		assertEquals("Nf3", apply.param("wrongAnswer2"));
		assertEquals("c4", apply.param("wrongAnswer3"));
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(8160, ((Conversation) chat.getSerializableExtra("conversation")).getCid());
	}
}
