package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Grade;
import com.garlara.secret.entity.ScoreGrade;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My ratings (from the user centre): the average score and who rated me, sorted by time or by score. */
@RunWith(RobolectricTestRunner.class)
public class MyGradeActivityTest {

	@Before
	public void setUp() {
		User user = new User();
		user.setUserID("42");
		user.setSex(1);
		UserSession.setCurrentUser(user);
		UserSession.saveUserInfo(RuntimeEnvironment.getApplication(), user);
	}

	@After
	public void tearDown() {
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	/** Names on the list's rows, top to bottom. */
	private static String rows(MyGradeActivity activity) {
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.refresh_view)).getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.append(((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_name)).getText()).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void showsTheAverageAndSortsRatingsByTimeOrScore() {
		// As ScoreCallback builds it from the user centre's request.
		ScoreGrade scoreGrade = new ScoreGrade();
		scoreGrade.setAvgScore("8");
		scoreGrade.setGrades(JSON.parseArray("[{\"nickName\":\"Ann\",\"score\":9,\"createDate\":2000},"
				+ "{\"nickName\":\"Bo\",\"score\":5,\"createDate\":1000},"
				+ "{\"nickName\":\"Cy\",\"score\":7,\"createDate\":3000}]", Grade.class));
		MyGradeActivity activity = Robolectric.buildActivity(MyGradeActivity.class,
				new Intent().putExtra("ScoreGrade", scoreGrade)).setup().get();

		assertEquals("8", ((TextView) activity.findViewById(R.id.tv_grade)).getText().toString());
		assertEquals("Bo Ann Cy", rows(activity));
		activity.findViewById(R.id.ll_grade_list_time).performClick();
		assertEquals("Cy Ann Bo", rows(activity));
		activity.findViewById(R.id.ll_grade_list_value).performClick();
		assertEquals("Bo Cy Ann", rows(activity));
		activity.findViewById(R.id.ll_grade_list_value).performClick();
		assertEquals("Ann Cy Bo", rows(activity));
	}

	@Test
	public void pullingWhenTheServerHasNoMoreRatingsKeepsTheList() throws Exception {
		// The stand-in's empty success: no info part, as when no more ratings exist.
		StubServer server = new StubServer(Files.createTempDirectory("grades").toFile());
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		try {
			ScoreGrade scoreGrade = new ScoreGrade();
			scoreGrade.setAvgScore("8");
			scoreGrade.setGrades(JSON.parseArray("[{\"nickName\":\"Ann\",\"score\":9,\"createDate\":2000,\"prvId\":3}]", Grade.class));
			MyGradeActivity activity = Robolectric.buildActivity(MyGradeActivity.class,
					new Intent().putExtra("ScoreGrade", scoreGrade)).setup().get();
			((PullToRefreshListView) activity.findViewById(R.id.refresh_view)).setRefreshing();
			for (int i = 0; i < 100 && server.calls().stream().noneMatch(c -> "childList".equals(c.name)); i++) {
				Thread.sleep(20);
			}
			for (int i = 0; i < 10; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			}
			assertEquals("Ann", rows(activity));
		} finally {
			server.stop();
			ServerEnv.serverUrl = null;
		}
	}
}
