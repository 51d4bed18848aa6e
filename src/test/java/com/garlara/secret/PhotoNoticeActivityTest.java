package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.PhotoTongzhiDao;
import com.garlara.secret.entity.PhotoTongzhi;
import com.garlara.secret.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Group photo reminders, opened from their notification: the stored notices are summed up per photo, shown once, then cleared. */
@RunWith(RobolectricTestRunner.class)
public class PhotoNoticeActivityTest {
	private PhotoTongzhiDao dao;

	@Before
	public void setUp() {
		User user = new User();
		user.setUserID("8118");
		UserSession.setCurrentUser(user);
		dao = new PhotoTongzhiDao(RuntimeEnvironment.getApplication());
		dao.onSetup();
		dao.deleteAll();
	}

	@After
	public void tearDown() {
		dao.deleteAll();
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	/** A notice about one of my group photos, stored as ChatNotificationDispatcher stores it. */
	private void notice(String imageId, int type) {
		PhotoTongzhi notice = new PhotoTongzhi();
		notice.setImageId(imageId);
		notice.setType(type);
		notice.setCid(12);
		notice.setDate("12-13 22:00");
		dao.save(notice);
	}

	@Test
	public void likesAndTheStarOfTheDayNoticeAreShownThenCleared() {
		notice("501", 0);
		notice("501", 0);
		notice("502", 24);
		PhotoNoticeActivity activity = Robolectric.buildActivity(PhotoNoticeActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_notice);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("我的群聊照片获得了2个赞。", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content)).getText().toString());
		assertEquals("无与伦比，我成为了今日明星。。", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_content)).getText().toString());
		assertTrue(dao.findAll().isEmpty());
	}
}
