package com.garlara.secret.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.User;
import com.garlara.stub.server.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A school group's members, opened from its info page on the managers tab: apply to manage, search members, open one. */
@RunWith(RobolectricTestRunner.class)
public class SchChatMembersActivityTest {
	private StubServer server;
	private File data;

	@Before
	public void setUp() throws Exception {
		data = Files.createTempDirectory("stub-data").toFile();
		members("{\"userId\":\"3\",\"nickname\":\"Ann\",\"scuId\":\"31\"},{\"userId\":\"4\",\"nickname\":\"Bob\",\"scuId\":\"41\"},"
				+ "{\"userId\":\"5\",\"nickname\":\"Cid\",\"scuId\":\"51\",\"authority\":300}");
		server = new StubServer(data);
		server.start(0);
		ServerEnv.serverUrl = server.getBaseUrl();
		User user = new User();
		user.setUserID("42");
		UserSession.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop();
		ServerEnv.serverUrl = null;
		UserSession.clearUserInfo(RuntimeEnvironment.getApplication());
	}

	private void members(String rows) throws Exception {
		Files.write(new File(data, "searchConversationUser.json").toPath(),
				("{\"code\":200,\"code_msg\":\"\",\"info\":[" + rows + "]}").getBytes(StandardCharsets.UTF_8));
	}

	private void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private static View page(SchChatMembersActivity activity, int index) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		return ((FragmentViewPagerAdapter) pager.getAdapter()).getItem(index).getView();
	}

	@Test
	public void appliesToManageAndSearchesMembers() throws Exception {
		Conversation conversation = new Conversation();
		conversation.setCid(12);
		conversation.setAuthority(Conversation.USER_TYPE_NORMAL);
		Intent intent = new Intent().putExtra("conversation", conversation).putExtra("index", 1);
		SchChatMembersActivity activity = Robolectric.buildActivity(SchChatMembersActivity.class, intent).setup().get();
		idle();
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		assertEquals(2, server.calls().stream().filter(c -> "searchConversationUser".equals(c.name) && "12".equals(c.param("cid"))).count());

		TextView apply = (TextView) page(activity, 1).findViewById(R.id.tv_bottom_button);
		assertEquals(View.VISIBLE, apply.getVisibility());
		assertEquals("申请成为群主/副群主", apply.getText().toString());
		apply.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SchoolRequestManagerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(12, ((Conversation) next.getSerializableExtra("conversation")).getCid());

		View members = page(activity, 0);
		assertEquals(View.GONE, members.findViewById(R.id.tv_bottom_button).getVisibility());
		ListView list = ((PullToRefreshListView) members.findViewById(R.id.refresh_view)).getRefreshableView();
		assertEquals(3, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

		members("{\"userId\":\"4\",\"nickname\":\"Bob\",\"scuId\":\"41\"}");
		server.clearCalls();
		((EditText) members.findViewById(R.id.et_keyword)).setText("Bo");
		idle();
		assertEquals("Bo", server.calls().get(0).param("keywords"));
		assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		// Row 0 of the pull-to-refresh list is its header; row 1 the one member found.
		list.performItemClick(null, 1, 0);
		next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals("4", next.getStringExtra("userId"));
	}
}
