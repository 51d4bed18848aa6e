/*
 * Shows one conversation's ScUserRanking entries, found by cid, in a pull-to-refresh list. Pulling
 * down resets page to 1 and asks TopicExecutor.loadCommentPage for 20 entries with a refresh
 * callback. Pulling up asks for the current page with a load-more callback. mergeRankings adds
 * only incoming entries whose userId is not already in the list. The conversation must be set
 * through setConversation or loadFromIntent before any load, because every request reads cid and
 * the adapter is built with the conversation.
 */
package com.garlara.secret.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.ConversationRankStarAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ScUserRanking;
import com.garlara.secret.executor.TopicExecutor;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class ScUserRankingFragment extends IlunFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private View rootView;
	PullToRefreshListView refreshView;
	ConversationRankStarAdapter adapter;
	ChatActivity chatActivity;
	EmptyLayout emptyLayout;
	/**
	 * The adapter is created over this same list object, both in initParams and in loadFromIntent,
	 * so merged entries land in the list the adapter shows.
	 */
	List<ScUserRanking> rankings = new ArrayList<ScUserRanking>();
	private ListView listView;
	private long cid;
	private TopicExecutor rankingExecutor;
	/**
	 * 1-based page number. Every refresh resets it to 1, and the load-more path in this class
	 * sends it without changing it.
	 */
	int page;
	private Conversation conversation;
	/**
	 * Gets message 0 with a 500 ms delay each time a refresh or load-more request starts.
	 */
	private Handler handler = new ScUserRankingHandler(this);
	/**
	 * Makes only the first initParams call start a load; later calls just rebuild the adapter over
	 * the same list.
	 */
	private boolean firstLoad = true;
	boolean needsRefresh = false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logInfo("onCreate");
		chatActivity = (ChatActivity) getActivity();
		rankingExecutor = new TopicExecutor(chatActivity);
	}

	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
		// conversation must not be null, because its cid is read straight away and later requests
		// use that cid.
		this.cid = conversation.getCid();
	}

	public void setNeedsRefresh(boolean needsRefresh) {
		this.needsRefresh = needsRefresh;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		logInfo("onCreateView");
		rootView = inflateLayoutWithParent(R.layout.sc_ranking_layout, null);
		initAll();
		return rootView;
	}

	@Override
	public void setListener2() {
		super.setListener2();
		emptyLayout = (EmptyLayout) rootView.findViewById(R.id.empty);
		emptyLayout.setMessage("群聊够活跃时");
		emptyLayout.setContent("就会显示今日明星了呀");
		refreshView = (PullToRefreshListView) rootView
				.findViewById(R.id.refresh_view);
		listView = refreshView.getRefreshableView();
	}

	@Override
	public void initParams() {
		super.initParams();
		adapter = new ConversationRankStarAdapter(chatActivity, rankings,
				conversation);
		// listView is assigned in setListener2, so that method has to run before this one.
		listView.setAdapter(adapter);
		if (firstLoad) {
			toastNetworkErrorIfAdded();
			firstLoad = false;
		}
	}

	@Override
	public void getData() {
		super.getData();
		refreshView.setOnRefreshListener(this);
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();
	}

	/**
	 * Replaces the conversation, its cid and the adapter that holds it, so the reload that follows
	 * uses the new conversation.
	 */
	public void loadFromIntent(Intent intent) {
		this.conversation = (Conversation) intent
				.getSerializableExtra("conversation");
		this.cid = this.conversation.getCid();
		// Before the view exists listView is null. In that case initParams builds the adapter
		// later from the conversation field set above.
		if (listView != null) {
			adapter = new ConversationRankStarAdapter(chatActivity, rankings,
					conversation);
			listView.setAdapter(adapter);
		}
		toastNetworkErrorIfAdded();
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		handler.sendEmptyMessageDelayed(0, 500);
		super.toastNetworkErrorIfAdded();
		// Refresh always restarts at page 1. For example, after pulling up to load more, the next
		// pull-down asks for page 1 again with the refresh callback.
		page = 1;
		if (rankingExecutor == null) {
			rankingExecutor = new TopicExecutor(chatActivity);
		}
		rankingExecutor.loadCommentPage(cid, page, 20,
				new ScUserRankingRefreshCallBack(this));
	}

	@Override
	public void toastNetworkError() {
		handler.sendEmptyMessageDelayed(0, 500);
		super.toastNetworkError();
		if (rankingExecutor == null) {
			rankingExecutor = new TopicExecutor(chatActivity);
		}
		rankingExecutor.loadCommentPage(cid, page, 20,
				new ScUserRankingLoadMoreCallBack(this));
	}

	// 只添加列表中还没有的用户
	void mergeRankings(List<ScUserRanking> newRankings) {
		// When the list is empty, the whole batch is added without checking it for repeated
		// userIds. Otherwise each incoming entry is compared by userId against every held entry,
		// and TextUtils.equals counts two null ids as equal. Example: held A, B plus incoming B, C
		// gives A, B, C.
		if (rankings.size() == 0) {
			rankings.addAll(newRankings);
		} else {
			for (ScUserRanking incoming : newRankings) {
				boolean isExist = false;
				for (ScUserRanking held : rankings) {
					if (TextUtils.equals(incoming.getUserId(), held.getUserId())) {
						isExist = true;
						break;
					}
				}
				if (!isExist) {
					rankings.add(incoming);
				}
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		toastNetworkErrorIfAdded();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		toastNetworkError();
	}

}
