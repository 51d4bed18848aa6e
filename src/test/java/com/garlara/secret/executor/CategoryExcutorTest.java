package com.garlara.secret.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.entity.ConversationCategory;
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
import org.robolectric.shadows.ShadowEnvironment;

/** Conversation categories: fetched from the server, cached whole, and read back from the cache. */
@RunWith(RobolectricTestRunner.class)
public class CategoryExcutorTest {
	private StubServer server;
	private File data;

	@Before
	public void startServer() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		// The cache lives on external storage, which Robolectric reports as removed by default.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopServer() {
		server.stop();
		ServerEnv.serverUrl = null;
	}

	private List<ConversationCategory> fetch(CategoryExcutor executor) throws InterruptedException {
		server.clearCalls();
		executor.fetchCategories();
		for (int i = 0; i < 100 && server.calls().isEmpty(); i++) {
			Thread.sleep(20);
		}
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		return executor.loadCachedCategories();
	}

	@Test
	public void categoriesAreCachedOnlyFromAnOkResponse() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CategoryExcutor executor = new CategoryExcutor(activity);
		Files.write(new File(data, "selectAllConversationCategory.json").toPath(),
				"{\"code\":500,\"code_msg\":\"busy\",\"info\":\"[]\"}".getBytes(StandardCharsets.UTF_8));
		assertTrue(fetch(executor).isEmpty());

		Files.write(new File(data, "selectAllConversationCategory.json").toPath(),
				("{\"code\":200,\"code_msg\":\"\",\"info\":\"[{\\\"categoryid\\\":7,\\\"categoryname\\\":\\\"music\\\"}]\"}")
						.getBytes(StandardCharsets.UTF_8));
		List<ConversationCategory> categories = fetch(executor);
		assertEquals("selectAllConversationCategory", server.calls().get(0).name);
		assertEquals(1, categories.size());
		assertEquals(7, categories.get(0).getCategoryid());
		assertEquals("music", categories.get(0).getCategoryname());
	}
}
