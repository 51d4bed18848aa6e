package com.garlara.secret.module.school;

import android.os.Bundle;

import com.garlara.framework.base.BaseActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.module.school.adapter.ToutiaoAdapter;
import com.garlara.view.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import android.widget.ListView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Headlines of a school group waiting for a manager's review. Each row offers ignore and publish;
 * a reviewed row reloads the list from page 1 and marks the result OK for the headline list.
 */
public class SchoolDiaryAuditActivity extends BaseActivity {

	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;

	Conversation conversation;
	final List<Secret> audits = new ArrayList<Secret>();
	ToutiaoAdapter adapter;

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
		actionBar.setTitle("待审核");
		emptyLayout.setDataView(refreshView);
		emptyLayout.setMessage("没有待审核的头条");
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void initData() {
		super.initData();
		// Mode 1 gives the rows the review buttons instead of like, share and comment.
		adapter = new ToutiaoAdapter(this, audits, conversation, 1, new DiaryAuditRefreshTask(this));
		refreshView.setAdapter(adapter);
		pageIndex = 1;
		loadAudits(this);
	}

	@Override
	public void setListener() {
		super.setListener();
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex = 1;
				loadAudits(SchoolDiaryAuditActivity.this);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadAudits(SchoolDiaryAuditActivity.this);
			}
		});
	}

	/** Loads the page pageIndex points at; the handler drops replies for any other page. */
	static void loadAudits(SchoolDiaryAuditActivity activity) {
		int page = activity.pageIndex;
		HttpRequestBuilder.newUserBuilder()
				.addParam("cid", activity.conversation.getCid())
				.addParam("auditStatus", 0)
				.addParam("page", page)
				.addParam("pageSize", activity.PAGE_SIZE)
				.executePost(ApiUrls.getHotTopic, new DiaryAuditListHandler(activity, page));
	}
}
