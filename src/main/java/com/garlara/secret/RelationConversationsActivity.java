/*
 * Shows a pageable list of conversations fetched from the server and lets the user pick one. The
 * request posts the name and optional cid from the launching intent, with the base class's page
 * index and page size, and ConversationListCallBack is given the reply. When launched with source
 * "create", a hint and a create button appear, and the button returns RESULT_OK to the caller.
 * Tapping a conversation closes the group-creation screens by name, asks the executor to open that
 * conversation and finishes this screen.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.adapter.CheckableConversationAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.ConversationExecutor;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 沟通池列表页面
 */
public class RelationConversationsActivity extends IlunActivity implements
		AdapterView.OnItemClickListener {

	private Context context;
	CheckableConversationAdapter conversationAdapter;

	@ViewInject(id = R.id.pl_conversations)
	PullToRefreshListView conversationList;

	private ConversationExecutor conversationExecutor;

	private String sourceName;

	private long conversationId;
	
	@ViewInject(id = R.id.btn_create)
	private Button createButton;
	
	@ViewInject(id = R.id.tv_hint)
	private TextView hintText;
	
	private String source;

	/**
	 * Passed to the adapter in initData; onItemClick indexes this list directly.
	 */
	List<Conversation> conversations = new ArrayList<Conversation>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relation_conversations);
		this.context = this;
		conversationExecutor = new ConversationExecutor(this);
		initAndActionBar();
		// refreshData reads sourceName and conversationId, which initData assigns; it is called
		// here after initAndActionBar.
		refreshData();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitleRes(R.string.title_relation_conversations);
		
		// 根据来源参数决定是否显示底部按钮
		source = this.getIntent().getStringExtra("source");
		if (null != source && source.equals("create")) {
			hintText.setVisibility(View.VISIBLE);
			createButton.setVisibility(View.VISIBLE);
		} else {
			hintText.setVisibility(View.GONE);
			createButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		conversationList.setOnItemClickListener(this);
		
		createButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_create:
			// Returns RESULT_OK with no data to the activity that started this one for a result.
			setResult(RESULT_OK);
			this.finish();
			break;
		}
	}

	@Override
	public void initData() {
		super.initData();

		sourceName = getIntent().getStringExtra("name");
		// cid defaults to 0, and refreshData sends it only when it is greater than zero.
		conversationId = getIntent().getLongExtra("cid", 0);
		conversationAdapter = new CheckableConversationAdapter(this, conversations);
		conversationAdapter.setEditMode(true);
		conversationList.setAdapter(conversationAdapter);
	}

	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams params = new RequestParams();
		params.put("scName", sourceName);
		if (conversationId > 0) {
			params.put("cid", conversationId);
		}
		// Page index and page size come from the base class.
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);

		String url = ApiUrls.buildDefaultUrl(ApiUrls.getRelationConversationPhp);
		
		httpClient.post(url, params.build(), new ConversationListCallBack(this, true));
	}

	

	/**
	 * 点击列表项时打开对应的沟通并关闭当前页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 关闭拉群相关的页面
		ActivityStack.finishByName("GroupCreateSecondActivity");
		ActivityStack.finishByName("GroupCreateThridActivity");
		
		// The tapped position is offset by one from the conversations list: position 1 maps to
		// index 0.
		Conversation conversation = conversations.get(position -1);
		conversationExecutor.openConversation(conversation.getCid());
		this.finish();
	}
}
