/*
 * Shows a pull-to-refresh grid of users linked to one conversation, which is passed in as the
 * "seek" intent extra. onCreate sets the layout, runs the base setup and then loads page 1.
 * loadPage depends on seek, which initView sets, so it must run after that. Each page request
 * sends the ids already in users as useridList, and SeekMoreLoadCallback handles the reply.
 */
package com.garlara.secret.seek;

import android.content.Context;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Seek;
import com.garlara.secret.entity.SeekUser;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class SeekConversationMoreActivity extends IlunActivity {
	private Context context;

	@ViewInject(id = R.id.gv_users)
	PullToRefreshGridView usersGrid;

	SeekUserAdapter adapter;

	List<SeekUser> users = new ArrayList<SeekUser>();

	private Seek seek = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.seek_interest);
		initAndActionBar();
		loadPage(1);
	}

	@Override
	public void initView() {
		super.initView();
		// seek must be non-null here: its topic titles the action bar and its cid goes into every
		// page request.
		seek = (Seek) getIntent().getSerializableExtra("seek");
		actionBar.setTopicTitle(seek.getConversationTopic());
	}

	@Override
	public void initData() {
		super.initData();
		// Sets thirty users per page, overriding the base PAGE_SIZE before the adapter is built or
		// any request is sent.
		PAGE_SIZE = 30;
		adapter = new SeekUserAdapter(SeekConversationMoreActivity.this, seek,
				users, 1);
		usersGrid.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		usersGrid.setOnRefreshListener(new SeekMoreRefreshListener(this));
	}

	final void loadPage(int pageIndex) {
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("cid", seek.getCid());
		params.put("longitude", UserSession.getLongitude(context));
		params.put("latitude", UserSession.getLatitude(context));
		// Example: users with ids 7, 9 and 12 give "7,9,12"; an empty list sends an empty string.
		params.put("useridList", joinShownUserIds());
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.getUserProfileByCidPhp);
		fh.post(url, params.toParams(),
				new SeekMoreLoadCallback(this, false, pageIndex));
	}

	// comma-separated ids of the users already shown
	private String joinShownUserIds() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < users.size(); i++) {
			sb.append(users.get(i).getUserid());
			if (i != users.size() - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}
}
