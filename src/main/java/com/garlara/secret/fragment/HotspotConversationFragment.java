/*
 * Lists the conversations tied to one hotspot topic in a pull-to-refresh list that begins with a
 * blank placeholder row of headerHeight pixels. onCreateView builds the executor and runs the base
 * initAll, then requests the first page of conversations for the hotspot read from the "hotspot"
 * argument. initParams binds a new conversations list to a GroupItemAdapter with edit mode off.
 * adjustScroll lines the first real row up with a given pixel offset.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.adapter.GroupItemAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.executor.ConversationExecutor;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HotspotConversationFragment extends IlunFragment {

	PullToRefreshListView refreshView;

	private Hotspot hotspot;
	private ListView listView = null;
	GroupItemAdapter conversationAdapter;

	List<Conversation> conversations = new ArrayList<Conversation>();

	ConversationExecutor chatExecutor;

	private Context context;

	// 头部传递过来的各种高度
	private int headerHeight = 0;

	public int getHeaderHeight() {
		return headerHeight;
	}

	/**
	 * Must be set before setListener2 runs, which reads the value once to size the placeholder.
	 */
	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
	}

	private View fragmentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		fragmentView = this.inflateLayout(R.layout.hotspot_detail_conversation_list);
		this.context = getActivity();
		chatExecutor = new ConversationExecutor(context);
		this.initAll();

		this.toastNetworkErrorIfAdded();
		return fragmentView;
	}

	@Override
	public void initView2() {
		super.initView2();
		// Needs a Bundle holding a Hotspot under "hotspot"; getArguments() is null without one.
		hotspot = (Hotspot) getArguments().getSerializable("hotspot");
	}

	@Override
	public void setListener2() {
		super.setListener2();

		refreshView = (PullToRefreshListView) fragmentView
				.findViewById(R.id.refresh_view);

		listView = refreshView.getRefreshableView();

		// 给listview添加headerview
		View headerView = inflateLayoutWithParent(R.layout.view_header_placeholder, listView);
		FrameLayout placeholderLayout = (FrameLayout) headerView
				.findViewById(R.id.placeholder);
		// The placeholder spans the width and is headerHeight pixels tall, which pushes the first
		// conversation down by that amount.
		placeholderLayout
				.setLayoutParams(new android.widget.AbsListView.LayoutParams(
						android.widget.AbsListView.LayoutParams.MATCH_PARENT,
						headerHeight));
		listView.addHeaderView(headerView);
		listView.setOnScrollListener(new HotspotConversationScrollListener(this));
	}

	@Override
	public void initParams() {
		super.initParams();
		// Replaces the field's initial list, so the list handed to the adapter below is the one
		// that later loading code must fill.
		conversations = new ArrayList<Conversation>();
		conversationAdapter = new GroupItemAdapter(context, conversations);
		conversationAdapter.setEditMode(false);
		listView.setAdapter(conversationAdapter);
	}

	@Override
	public void getData() {
		super.getData();
		refreshView.setOnItemClickListener(new HotspotConversationItemClickListener(this));
		refreshView.setOnRefreshListener(new HotspotConversationRefreshListener(this));
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		super.toastNetworkErrorIfAdded();
		// Without a hotspot no request is sent, and the list stays as initParams left it.
		if (hotspot != null) {
			RequestParams params = new RequestParams();
			params.put("topicid", Integer.valueOf(hotspot.getTopicid()));
			// Page number and size come from the base startPage and pageSize fields.
			params.put("page", Integer.valueOf(startPage));
			params.put("pageSize", Integer.valueOf(pageSize));
			String url = ApiUrls.buildUrlWithParams(
					ApiUrls.getDailyhotConversationPhp, params.getParams());

			finalHttp.get(url, new HotspotConversationLoadCallback(this, true));
		}
	}

	@Override
	public void adjustScroll(int scrollHeight) {
		int scrollY = listView.getFirstVisiblePosition();
		// A zero offset while the placeholder is already off screen (first visible position 1 or
		// more) leaves the scroll untouched.
		if (scrollHeight == 0 && scrollY >= 1) {
			// 禁止重复调用
		} else {
			// Row 1 is the first row after the placeholder. It is placed scrollHeight pixels below
			// the top, so an offset of 0 puts it flush at the top.
			listView.setSelectionFromTop(1, scrollHeight);
		}
	}
}
