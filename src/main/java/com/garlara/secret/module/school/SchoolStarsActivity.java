package com.garlara.secret.module.school;

import android.os.Bundle;
import android.widget.ListView;

import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ConversationRankStarAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ScUserRanking;
import com.garlara.view.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Full star ranking of a school group's members, paged from the server.
 */
public class SchoolStarsActivity extends BaseActivity {

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;

	Conversation conversation;
	final List<ScUserRanking> rankings = new ArrayList<ScUserRanking>();
	ConversationRankStarAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_simple_list);
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		if (conversation == null) {
			finish();
			return;
		}
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("校园明星");
		emptyLayout.setDataView(refreshView);
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new ConversationRankStarAdapter(this, rankings, conversation);
		refreshView.setAdapter(adapter);
		pageIndex = 1;
		loadRankings();
	}

	@Override
	public void setListener() {
		super.setListener();
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
				pageIndex = 1;
				loadRankings();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
				loadRankings();
			}
		});
	}

	/** Asks for the page pageIndex points at; replies for other pages are dropped. */
	void loadRankings() {
		int page = pageIndex;
		HttpRequestBuilder.newUserBuilder()
				.addParam("cid", conversation.getCid())
				.addParam("page", page)
				.addParam("pageSize", PAGE_SIZE)
				.executePost(ApiUrls.getScUserRanking, new StarsRankingHttpHandler(this, page));
	}
}
