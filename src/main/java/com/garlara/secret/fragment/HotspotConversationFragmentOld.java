/*
 * Shows the conversations of one hotspot topic in a pull-to-refresh list whose first row is an
 * empty placeholder of headerHeight pixels. After the base initAll, onCreateView requests the
 * first page of conversations for the hotspot taken from the "hotspot" argument. Results are meant
 * for the conversations list that initParams binds to a GroupItemAdapter with edit mode off.
 * adjustScroll keeps the first real row at a requested offset.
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
public class HotspotConversationFragmentOld extends IlunFragment {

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
	 * Takes effect only if called before setListener2, where the placeholder height is read once.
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
		// The fragment must be created with a Bundle holding a Hotspot under "hotspot", since
		// getArguments() is null otherwise.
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
		// Gives the placeholder full width and headerHeight pixels of height. With 200, the first
		// conversation begins 200 pixels down while the list is at its top.
		placeholderLayout
				.setLayoutParams(new android.widget.AbsListView.LayoutParams(
						android.widget.AbsListView.LayoutParams.MATCH_PARENT,
						headerHeight));
		listView.addHeaderView(headerView);
		listView.setOnScrollListener(new HotspotConversationOldScrollListener(this));
	}

	@Override
	public void initParams() {
		super.initParams();
		// The adapter is given this new list rather than the field's initial one.
		conversations = new ArrayList<Conversation>();
		conversationAdapter = new GroupItemAdapter(context, conversations);
		conversationAdapter.setEditMode(false);
		listView.setAdapter(conversationAdapter);
	}

	@Override
	public void getData() {
		super.getData();
		refreshView.setOnItemClickListener(new HotspotConversationOldItemClickListener(this));
		refreshView.setOnRefreshListener(new HotspotConversationOldRefreshListener(this));
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		super.toastNetworkErrorIfAdded();
		// A missing hotspot means no request is made.
		if (hotspot != null) {
			RequestParams params = new RequestParams();
			params.put("topicid", Integer.valueOf(hotspot.getTopicid()));
			// startPage and pageSize are inherited fields, read at the moment of the call.
			params.put("page", Integer.valueOf(startPage));
			params.put("pageSize", Integer.valueOf(pageSize));
			String url = ApiUrls.buildUrlWithParams(
					ApiUrls.getDailyhotConversationPhp, params.getParams());

			finalHttp.get(url, new HotspotConversationOldLoadCallback(this, true));
		}
	}

	@Override
	public void adjustScroll(int scrollHeight) {
		int scrollY = listView.getFirstVisiblePosition();
		// Nothing moves when the offset is 0 and the first visible position is already past the
		// placeholder.
		if (scrollHeight == 0 && scrollY >= 1) {
			// 禁止重复调用
		} else {
			// Places row 1, the first after the placeholder, scrollHeight pixels below the list
			// top.
			listView.setSelectionFromTop(1, scrollHeight);
		}
	}
}
