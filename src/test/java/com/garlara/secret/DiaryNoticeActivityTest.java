package com.garlara.secret;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.DiaryNoticeDao;
import com.garlara.secret.entity.DiaryNotice;
import com.garlara.secret.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My diary comment notices, read a page at a time from the local store as the list scrolls. */
@RunWith(RobolectricTestRunner.class)
public class DiaryNoticeActivityTest {
	private DiaryNoticeDao dao;

	@Before
	public void setUp() {
		User user = new User();
		user.setUserID("8231");
		UserSession.setCurrentUser(user);
		dao = new DiaryNoticeDao(RuntimeEnvironment.getApplication());
		dao.onSetup();
		dao.deleteAll();
	}

	@After
	public void tearDown() {
		dao.deleteAll();
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	@Test
	public void scrollingPastTheLastPageKeepsTheNotices() {
		for (int diaryId : new int[] { 501, 502 }) {
			DiaryNotice notice = new DiaryNotice();
			notice.setUserId("8231");
			notice.setDiaryId(diaryId);
			notice.setNickname("Lily");
			notice.setComment("nice");
			dao.save(notice);
		}
		DiaryNoticeActivity activity = Robolectric.buildActivity(DiaryNoticeActivity.class).setup().get();
		// Both fit the screen, so the end of the list is in view at once and the next page, read
		// then and again here, is empty.
		View list = activity.findViewById(R.id.refresh_view);
		assertEquals(View.VISIBLE, list.getVisibility());
		new DiaryNoticePageVisibleListener(activity).onItemVisible();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
	}
}
