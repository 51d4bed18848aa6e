package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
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
import org.robolectric.shadows.ShadowDialog;

/** The mask store, opened from a chat's avatar picker: masks from getUserAvatar; a paid one is bought after a confirm. */
@RunWith(RobolectricTestRunner.class)
public class MaskStoreActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(new File(getClass().getResource("/maskstore").toURI()));
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		GuidanceActivityTest.resetPreferences();
		User user = new User();
		user.setUserID("42");
		user.setUserSetting(1);
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
		GuidanceActivityTest.resetPreferences();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** The first mask shown in a row of the store. */
	private static View firstMask(MaskStoreActivity activity, int recyclerId) {
		RecyclerView row = (RecyclerView) activity.findViewById(recyclerId);
		row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		row.layout(0, 0, 480, 200);
		return row.getChildAt(0);
	}

	@Test
	public void paidMaskIsBoughtForTheChatAfterConfirming() throws Exception {
		Conversation chat = new Conversation();
		chat.setCid(501);
		chat.setChildId(3);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaskStoreActivity.class).putExtra("conversation", chat);
		MaskStoreActivity activity = Robolectric.buildActivity(MaskStoreActivity.class, intent).setup().get();
		await(() -> activity.rareMasks.size() > 0);
		StubServer.Call load = server.calls().stream().filter(c -> "getUserAvatar".equals(c.name)).findFirst().get();
		assertEquals("-1", load.param("type"));
		assertEquals("501", load.param("cid"));
		assertEquals("免费", ((TextView) firstMask(activity, R.id.rv_selected_masks).findViewById(R.id.tv_price)).getText().toString());
		View rare = firstMask(activity, R.id.rv_rare_masks);
		assertEquals("30面币", ((TextView) rare.findViewById(R.id.tv_price)).getText().toString());

		rare.findViewById(R.id.siv_mask).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("购买此面具，需支付", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("30", ((TextView) confirm.findViewById(R.id.tv_price)).getText().toString());
		confirm.findViewById(R.id.tv_ok).performClick();
		await(() -> activity.isFinishing());

		StubServer.Call buy = server.calls().stream().filter(c -> "purchaseUserAvatar".equals(c.name)).findFirst().get();
		assertEquals("m9", buy.param("id"));
		assertEquals("501", buy.param("cid"));
		assertEquals("3", buy.param("childId"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void storeWithNoMasksShowsTheEmptyRareRow() throws Exception {
		// A server with no masks to offer answers the plain empty success.
		server.stop();
		server = new StubServer(java.nio.file.Files.createTempDirectory("maskstore-empty").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		Conversation chat = new Conversation();
		chat.setCid(501);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaskStoreActivity.class).putExtra("conversation", chat);
		MaskStoreActivity activity = Robolectric.buildActivity(MaskStoreActivity.class, intent).setup().get();
		await(() -> activity.rareAdapter.emptyState);
		assertTrue(activity.rareAdapter.emptyState);
		assertEquals(1, activity.rareAdapter.getItemCount());
		assertEquals(0, activity.selectedAdapter.getItemCount());
		assertTrue(!activity.isFinishing());
	}
}
