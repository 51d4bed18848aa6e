package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.AlbumDashangDao;
import com.garlara.secret.entity.AlbumDashangTongzhi;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Album reminders, from the album header: the stored pushes are summed up per photo, shown once, then cleared. */
@RunWith(RobolectricTestRunner.class)
public class AlbumNoticeActivityTest {
	private StubServer server;
	private AlbumDashangDao dao;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8118");
		UserSession.setCurrentUser(user);
		dao = new AlbumDashangDao(RuntimeEnvironment.getApplication());
		dao.onSetup();
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	/** A push about one of my photos, stored as MessageRouter stores it. */
	private void pushed(int imageId, int pushType) {
		AlbumDashangTongzhi push = new AlbumDashangTongzhi();
		push.setImageId(imageId);
		push.setPushType(pushType);
		push.setDate("12-13 22:00");
		dao.save(push);
	}

	@Test
	public void sumsUpThePushesPerPhotoAndClearsThem() {
		pushed(401, 2);
		pushed(401, 2);
		pushed(401, 0);
		pushed(402, 1);
		AlbumNoticeActivity activity = Robolectric.buildActivity(AlbumNoticeActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_notice);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("2个赞，1条评论。", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content)).getText().toString());
		assertEquals("1个面币。", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_content)).getText().toString());
		assertTrue(dao.findAllUnchecked().isEmpty());
	}
}
