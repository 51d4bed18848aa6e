package com.garlara.secret.module.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.module.recommend.a.ConversationAdapter;
import com.garlara.view.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * School groups recommended to the user, paged from the server; a tap opens the group.
 */
public class SchGroupRecommendActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private static final int PAGE_LIMIT = 20;

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView listView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;

	final List<Conversation> conversations = new ArrayList<Conversation>();
	private ConversationAdapter adapter;
	private ConversationExecutor executor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_simple_list);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("推荐校园群");
		emptyLayout.setDataView(listView);
		emptyLayout.setMessage("暂无推荐");
		listView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new ConversationAdapter(this, conversations);
		listView.setAdapter(adapter);
		pageIndex = 1;
		loadPage(1);
	}

	@Override
	public void setListener() {
		super.setListener();
		listView.getRefreshableView().setOnItemClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
				loadPage(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
				loadPage(pageIndex);
			}
		});
	}

	void loadPage(int page) {
		HttpRequestBuilder.newUserBuilder()
				.addParam("page", page)
				.addParam("pageSize", PAGE_LIMIT)
				.executePost(ApiUrls.getRecommendSchoolConversation, new GroupRecommendHandler(this, page));
	}

	/** Page 1 replaces the list; a later page adds to it. pageIndex moves on past a full page. */
	void handleResult(ApiResponse response, int page) {
		List<Conversation> found = response.parseInfoList(Conversation.class);
		if (page == 1) {
			conversations.clear();
			pageIndex = 1;
		}
		if (!found.isEmpty()) {
			conversations.addAll(found);
			pageIndex = page + 1;
		}
		adapter.notifyDataSetChanged();
		if (conversations.isEmpty()) {
			emptyLayout.show();
		} else {
			emptyLayout.hide();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's header row takes position 0.
		int index = position - listView.getRefreshableView().getHeaderViewsCount();
		if (index < 0 || index >= conversations.size()) {
			return;
		}
		if (executor == null) {
			executor = new ConversationExecutor(this);
		}
		executor.openConversationByCid(conversations.get(index).getCid());
	}
}
