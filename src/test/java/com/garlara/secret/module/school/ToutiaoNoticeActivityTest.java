package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ToutiaoNoticeDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ToutiaoNotice;
import com.garlara.secret.entity.User;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Likes and comments on a group's headlines (from the headline list's notice bar): listed, marked read, a tap opens the headline. */
@RunWith(RobolectricTestRunner.class)
public class ToutiaoNoticeActivityTest {

	@Before
	public void setUp() {
		User user = new User();
		user.setUserID("4242");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	/** Stored as ChatNotificationDispatcher stores a pushed notice. */
	private static void notice(long cid, String topicId, int type, String nickname, String comment) {
		ToutiaoNotice notice = new ToutiaoNotice();
		notice.setCid(cid);
		notice.setTopicId(topicId);
		notice.setType(type);
		notice.setNickname(nickname);
		notice.setComment(comment);
		notice.setContent("Exam moved to Friday");
		notice.setTime(new Date());
		ToutiaoNoticeDao.initDb().save(notice);
	}

	@Test
	public void listsTheGroupsNoticesMarksThemReadAndOpensOne() {
		notice(612, "t7", 1, "Ann", null);
		notice(612, "t7", 2, "Bob", "agreed");
		notice(613, "t9", 2, "Cid", "other group");
		assertEquals(2, ToutiaoNoticeDao.initDb().countUnread(612));

		Conversation conversation = new Conversation();
		conversation.setCid(612);
		conversation.setConversationTopic("No. 1 High");
		Intent intent = new Intent().putExtra("conversation", conversation);
		ToutiaoNoticeActivity activity = Robolectric.buildActivity(ToutiaoNoticeActivity.class, intent).setup().get();
		assertEquals(2, activity.items.size());
		assertEquals(0, ToutiaoNoticeDao.initDb().countUnread(612));
		assertEquals(1, ToutiaoNoticeDao.initDb().countUnread(613));

		ListView list = activity.refreshListView.getRefreshableView();
		// Newest first; row 0 of the pull-to-refresh list is its header.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
		assertEquals("agreed", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ToutiaoDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("t7", next.getStringExtra("topicId"));
		assertEquals("612", next.getStringExtra("cid"));
		assertEquals("No. 1 High", next.getStringExtra("schoolName"));
	}
}
