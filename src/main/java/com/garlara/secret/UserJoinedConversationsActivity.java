/*
 * Lists the conversations a given user has joined. The user id comes from the launching intent,
 * and pages from the joined-conversations endpoint fill a pull-to-refresh list. Pulling down
 * reloads from the start, and pulling up loads the next page while pages remain. Tapping a row
 * opens that conversation through ConversationExecutor. The conversations list is shared with
 * GroupItemAdapter, and the handler gets a delayed message when no further page exists.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.adapter.GroupItemAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class UserJoinedConversationsActivity extends IlunActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	private ListView listView;
	GroupItemAdapter adapter;
	private String userId;
	@ViewInject(id=R.id.empty)
	EmptyLayout emptyLayout;

	List<Conversation> conversations = new ArrayList<Conversation>();
	private Handler handler = new JoinedConversationsRefreshHandler(this);
	private ConversationExecutor conversationExecutor;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_joined_conversations);
		context = this;
		conversationExecutor = new ConversationExecutor(this);
		initAndActionBar();
		// userId is only assigned in initData, so this check depends on initAndActionBar having
		// run it first; without a usable id no request is sent.
		if (isCorrect(userId)) {
			refreshData();
		}
		ActivityStack.register("UserJoinedConversationsActivity", this);
	}

	@Override
	public void initView() {
		listView = refreshView.getRefreshableView();
		actionBar.setTitle("Ta参与的话题");
		emptyLayout.setDataView(refreshView);
	

	}

	@Override
	public void initData() {
		userId = getIntent().getStringExtra("userId");
		adapter = new GroupItemAdapter(this, conversations);
		adapter.setShowAvatar(false);
		refreshView.setAdapter(adapter);

	}

	@Override
	public void setListener() {
		refreshView.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);

	}

	

	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		// The first load sends no page parameter, unlike loadMore.
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserJoinedConversationPhp, params.build());
		this.fh.get(url, new ConversationListRefreshCallback(this, true));
	}

	@Override
	public void loadMore() {
		super.loadMore();
		RequestParams params = new RequestParams();
		// Asks for the page after the last one counted; for example, pageIndex 2 requests page 3.
		params.put("page", pageIndex + 1);
		params.put("userId", userId);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getUserJoinedConversationPhp, params.build());
		this.fh.get(url, new ConversationListLoadMoreCallback(this, false));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions are offset by one for a leading header row, so position 1 maps to
		// conversations index 0.
		Conversation conversation = conversations.get(position - 1);
		conversationExecutor.openConversation(conversation.getCid());
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With totalPage 3, pageIndex 2 still loads page 3; at pageIndex 3 the request is skipped
		// and the user is told there is nothing more.
		if (this.totalPage > this.pageIndex) {
			loadMore();
		} else {
			this.handler.sendEmptyMessageDelayed(0, 20);
			this.showToast("没有更多相关信息了！");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any message still queued, such as the one posted 20 ms after a last-page pull, so
		// none reaches the handler after the activity is gone.
		handler.removeCallbacksAndMessages(null);
	}

}
