package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.AlbumDashangDao;
import com.garlara.secret.dao.DiaryNoticeDao;
import com.garlara.secret.entity.AlbumDashangTongzhi;
import com.garlara.secret.entity.DiaryNotice;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;

import java.nio.file.Files;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reminders from the home page: photo pushes first, then diary pushes, one row per photo or diary, shown once. */
@RunWith(RobolectricTestRunner.class)
public class CloseCircleNoticeActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer(Files.createTempDirectory("stub-data").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("8119");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private static void diaryPush(DiaryNoticeDao dao, int type) {
		DiaryNotice notice = new DiaryNotice();
		notice.setDiaryId(7);
		notice.setType(type);
		notice.setTime(new Date());
		dao.save(notice);
	}

	private static String row(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsPhotoThenDiaryRemindersAndClearsThem() {
		AlbumDashangDao albumDao = new AlbumDashangDao(RuntimeEnvironment.getApplication());
		albumDao.onSetup();
		AlbumDashangTongzhi photoPush = new AlbumDashangTongzhi();
		photoPush.setImageId(501);
		photoPush.setPushType(1);
		albumDao.save(photoPush);
		DiaryNoticeDao diaryDao = new DiaryNoticeDao(RuntimeEnvironment.getApplication());
		diaryDao.onSetup();
		diaryPush(diaryDao, 0);
		diaryPush(diaryDao, 1);
		diaryPush(diaryDao, 1);

		CloseCircleNoticeActivity activity = Robolectric.buildActivity(CloseCircleNoticeActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_notice);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("我的照片获得了", row(list, 0, R.id.tv_type));
		assertEquals("1个面币。", row(list, 0, R.id.tv_content));
		assertEquals("我的轻日记获得了", row(list, 1, R.id.tv_type));
		assertEquals("2个赞，1条评论。", row(list, 1, R.id.tv_content));
		assertTrue(albumDao.findAllUnchecked().isEmpty());
		assertTrue(diaryDao.findUnread().isEmpty());
	}
}
