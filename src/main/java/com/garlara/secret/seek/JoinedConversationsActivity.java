/*
 * Lets the user pick one of the conversations they have joined from a single-choice
 * pull-to-refresh list and confirm it with an action-bar button. Pulling down reloads through
 * refreshData and ConversationListCallBack. Pulling up asks for page pageIndex + 1 through
 * ConversationPageCallBack. A tap stores the chosen item in selected, and the confirm button's
 * JoinConfirmListener is given this activity.
 */
package com.garlara.secret.seek;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.ConversationExecutor;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class JoinedConversationsActivity extends IlunActivity implements
		AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	private Context context;
	private ListView listView;
	ConversationAdapter adapter;
	private ConversationExecutor executor;
	private TextView confirmButton;
	List<Conversation> conversations = new ArrayList<Conversation>();
	/**
	 * Stays null until a tap lands on a row that has data.
	 */
	Conversation selected = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_joined_conversations);
		context = this;
		executor = new ConversationExecutor(context);
		initAndActionBar();
		refreshData();
	}

	@Override
	public void initView() {
		listView = refreshView.getRefreshableView();
		// Single-choice mode matches the one conversation kept in selected.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		actionBar.setTitle("参与的话题");
		confirmButton = actionBar.addRightButton("确定");

	}

	@Override
	public void initData() {
		adapter = new ConversationAdapter(context, conversations);
		refreshView.setAdapter(adapter);

	}

	@Override
	public void setListener() {
		refreshView.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);
		confirmButton.setOnClickListener(new JoinConfirmListener(this));
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// Sends only userId with no page parameter, unlike loadMore.
		RequestParams params = new RequestParams();
		params.put("userId", UserSession.getCurrentUserId());
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.getUserJoinedConversationPhp, params.toQueryParams());
		httpClient.get(url, new ConversationListCallBack(this, true));
	}

	@Override
	public void loadMore() {
		super.loadMore();
		RequestParams params = new RequestParams();
		// Asks for the page after the last one counted; for example, pageIndex 2 requests page 3.
		params.put("page", pageIndex + 1);
		params.put("userId", UserSession.getCurrentUserId());
		String url = ApiUrls.buildUrlWithParams(
				ApiUrls.getUserJoinedConversationPhp, params.toQueryParams());
		httpClient.get(url, new ConversationPageCallBack(this, false));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the list position is offset by one from the data index
		int index = position - 1;
		// The selected index is kept in the adapter, and the whole list is invalidated so rows
		// redraw with the new selection.
		adapter.setSelectedIndex(index);
		adapter.notifyDataSetInvalidated();
		// The size check skips taps past the data; for example, position 3 with two conversations
		// gives index 2 and leaves selected unchanged.
		if (conversations.size() > index) {
			selected = conversations.get(index);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMore();
	}
}
