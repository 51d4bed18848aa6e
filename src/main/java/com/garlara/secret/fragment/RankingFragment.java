/*
 * Shows one of five leaderboards in a pull-to-refresh list, chosen by tab. rankType (1 to 5) names
 * the board and is set by selectRankType, which only restyles the tabs. refreshList then copies
 * the matching list from the allRanking cache into the adapter's backing list, or asks
 * rankingService for the first 10 entries when nothing is cached. Views are looked up in
 * setListener2, the adapter is bound in initParams and listeners are attached in getData, so
 * listView and the tabs must exist before those later steps use them. Pull-to-refresh asks again
 * for page 1, with a size that grows with startPage.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.adapter.RankingAdapter;
import com.garlara.secret.entity.AllRanking;
import com.garlara.secret.entity.Ranking;
import com.garlara.secret.executor.ConversationExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能:排行榜
 */

public class RankingFragment extends IlunFragment implements OnRefreshListener<ListView> {
	Activity activity;
	RelativeLayout conversationTab, hostTab, userTab, coupleTab;
	PullToRefreshListView refreshView;
	ListView listView;
	RankingAdapter rankingAdapter;
	/**
	 * The board shown on first load; 1 matches the conversation tab, and 2 to 5 match the host,
	 * user, couple and face tabs.
	 */
	int rankType = 1;
	/**
	 * Backing list handed to the adapter; refreshList clears and refills this same instance, so
	 * the adapter sees the new rows after notifyDataSetChanged.
	 */
	List<Ranking> rankings = new ArrayList<Ranking>();
	private ConversationExecutor rankingService;
	/**
	 * Per-board cache; null until the first onResume, and replaced by a fresh empty instance there
	 * and in lazyLoad before each fetch.
	 */
	AllRanking allRanking;
	private View rootView;
	private RelativeLayout faceTab;
	/**
	 * -1 means no board was requested from outside; any other value is applied once the tabs
	 * exist.
	 */
	private int initialRankType = -1;
	private Handler handler = new RankingRefreshHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ranking_layout, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		rankingService = new ConversationExecutor(activity);
		initAll();
		// selectRankType needs the tab views found during initAll, so a requested board can only
		// be highlighted here; this restyles the tabs without calling refreshList.
		if (initialRankType > -1) {
			selectRankType(initialRankType);
		}
	}

	@Override
	public void setListener2() {
		super.setListener2();
		refreshView = (PullToRefreshListView) rootView.findViewById(R.id.refresh_view);
		conversationTab = (RelativeLayout) rootView.findViewById(R.id.rl_conversation);
		// Each tab's tag holds its page count, which refreshList reads back into startPage; every
		// tab starts at 1.
		conversationTab.setTag(1);
		hostTab = (RelativeLayout) rootView.findViewById(R.id.rl_host);
		hostTab.setTag(1);
		userTab = (RelativeLayout) rootView.findViewById(R.id.rl_user);
		userTab.setTag(1);
		coupleTab = (RelativeLayout) rootView.findViewById(R.id.rl_couple);
		coupleTab.setTag(1);
		faceTab = (RelativeLayout) rootView.findViewById(R.id.rl_face);
		faceTab.setTag(1);
		// initParams binds the adapter to listView, so listView must already be set here.
		listView = refreshView.getRefreshableView();
	}

	@Override
	public void initParams() {
		super.initParams();
		rankingAdapter = new RankingAdapter(activity, rankings);
		listView.setAdapter(rankingAdapter);
	}

	@Override
	public void getData() {
		super.getData();
		conversationTab.setOnClickListener(this);
		hostTab.setOnClickListener(this);
		userTab.setOnClickListener(this);
		coupleTab.setOnClickListener(this);
		faceTab.setOnClickListener(this);
		refreshView.setOnRefreshListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches only on the first resume; later resumes keep the cached boards and the list as
		// shown.
		if (allRanking == null) {
			allRanking = new AllRanking();// 缓存排行榜数据
			rankingService.fetchRankList(1, 10, rankType, new ScRankingCallback(this));
		}
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		// firstLoad comes from the base class; when it is false, the whole cache is discarded and
		// the current board is fetched again.
		if (!firstLoad) {
			allRanking = new AllRanking();// 缓存排行榜数据
			rankingService.fetchRankList(1, 10, rankType,
					new ScRankingRefreshCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Tab to board mapping is couple 4, user 3, conversation 1, host 2 and face 5; each case
		// selects the board and then shows it.
		case R.id.rl_couple:
			selectRankType(4);
			refreshList();
			break;
		case R.id.rl_user:
			selectRankType(3);
			refreshList();
			break;
		case R.id.rl_conversation:
			selectRankType(1);
			refreshList();
			break;
		case R.id.rl_host:
			selectRankType(2);
			refreshList();
			break;
		case R.id.rl_face:
			selectRankType(5);
			refreshList();
			break;
		}
	}

	private void loadRanking() {
		rankingService.fetchRankList(1, 10, rankType,
				new RankingCategoryCallback(this));
	}

	final void refreshList() {
		// Each case restores startPage from its tab's tag and switches the adapter's row layout
		// before filling the list; listView.post delays the scroll task until the list has handled
		// the change.
		switch (rankType) {
		case 1:
			startPage = (Integer) conversationTab.getTag();
			rankingAdapter.setViewType(1);
			List<Ranking> scRanking = allRanking.getScRanking();
			// On this board an empty cached list also triggers a fetch; boards 2 to 5 fetch only
			// when their cache is null, so an empty cached list there is shown as empty.
			if (ImageUtils.isListNotEmpty(scRanking)) {
				rankings.clear();
				rankings.addAll(scRanking);
				rankingAdapter.notifyDataSetChanged();
				listView.post(new RankingScrollToTopTask(this));
			} else {// 没有缓存，加载数据
				loadRanking();
			}
			break;
		case 2:
			startPage = (Integer) hostTab.getTag();
			rankingAdapter.setViewType(2);
			List<Ranking> scSponsorRanking = allRanking.getScSponsorRanking();
			if (scSponsorRanking == null) {
				loadRanking();
			} else {
				rankings.clear();
				rankings.addAll(scSponsorRanking);
				rankingAdapter.notifyDataSetChanged();
				listView.post(new RankingListScrollTask(this));
			}
			break;
		case 3:
			startPage = (Integer) userTab.getTag();
			rankingAdapter.setViewType(3);
			List<Ranking> userRanking = allRanking.getUserRanking();
			if (userRanking == null) {
				loadRanking();
			} else {
				rankings.clear();
				rankings.addAll(userRanking);
				rankingAdapter.notifyDataSetChanged();
				listView.post(new RankingSelectionResetTask(this));
			}
			break;
		case 4:
			startPage = (Integer) coupleTab.getTag();
			rankingAdapter.setViewType(4);
			List<Ranking> pairRanking = allRanking.getPairRanking();
			if (pairRanking == null) {
				loadRanking();
			} else {
				rankings.clear();
				rankings.addAll(pairRanking);
				rankingAdapter.notifyDataSetChanged();
				listView.post(new RankingPositionResetTask(this));
			}
			break;
		case 5:
			startPage = (Integer) faceTab.getTag();
			rankingAdapter.setViewType(5);
			List<Ranking> faceScoreRanking = allRanking.getFaceScoreRanking();
			if (faceScoreRanking == null) {
				loadRanking();
			} else {
				rankings.clear();
				rankings.addAll(faceScoreRanking);
				rankingAdapter.notifyDataSetChanged();
				listView.post(new RankingTopResetTask(this));
			}
			break;
		}
	}

	public void selectRankType(int type) {
		rankType = type;
		// Marks the chosen tab with its pressed drawable and the other four with normal ones; a
		// type outside 1 to 5 still updates rankType but leaves every background unchanged.
		switch (rankType) {
		case 1:
			conversationTab.setBackgroundResource(R.drawable.ic_ranking_conversation_press);
			hostTab.setBackgroundResource(R.drawable.ic_ranking_host_normal);
			userTab.setBackgroundResource(R.drawable.ic_ranking_user_normal);
			coupleTab.setBackgroundResource(R.drawable.ic_ranking_couple_normal);
			faceTab.setBackgroundResource(R.drawable.ic_ranking_face_normal);
			break;
		case 2:
			conversationTab.setBackgroundResource(R.drawable.ic_ranking_conversation_normal);
			hostTab.setBackgroundResource(R.drawable.ic_ranking_host_press);
			userTab.setBackgroundResource(R.drawable.ic_ranking_user_normal);
			coupleTab.setBackgroundResource(R.drawable.ic_ranking_couple_normal);
			faceTab.setBackgroundResource(R.drawable.ic_ranking_face_normal);
			break;
		case 3:
			conversationTab.setBackgroundResource(R.drawable.ic_ranking_conversation_normal);
			hostTab.setBackgroundResource(R.drawable.ic_ranking_host_normal);
			userTab.setBackgroundResource(R.drawable.ic_ranking_user_press);
			coupleTab.setBackgroundResource(R.drawable.ic_ranking_couple_normal);
			faceTab.setBackgroundResource(R.drawable.ic_ranking_face_normal);
			break;
		case 4:
			conversationTab.setBackgroundResource(R.drawable.ic_ranking_conversation_normal);
			hostTab.setBackgroundResource(R.drawable.ic_ranking_host_normal);
			userTab.setBackgroundResource(R.drawable.ic_ranking_user_normal);
			coupleTab.setBackgroundResource(R.drawable.ic_ranking_couple_press);
			faceTab.setBackgroundResource(R.drawable.ic_ranking_face_normal);
			break;
		case 5:
			conversationTab.setBackgroundResource(R.drawable.ic_ranking_conversation_normal);
			hostTab.setBackgroundResource(R.drawable.ic_ranking_host_normal);
			userTab.setBackgroundResource(R.drawable.ic_ranking_user_normal);
			coupleTab.setBackgroundResource(R.drawable.ic_ranking_couple_normal);
			faceTab.setBackgroundResource(R.drawable.ic_ranking_face_press);
			break;
		}
	}

	/**
	 * Returns the cached list for the current board, or null when nothing is cached; type 5 has no
	 * case here, so it also yields null.
	 */
	final List<Ranking> getCurrentRanking() {
		List<Ranking> rankings = null;
		if (allRanking != null) {
			switch (rankType) {
			case 1:
				rankings = allRanking.getScRanking();
				break;
			case 2:
				rankings = allRanking.getScSponsorRanking();
				break;
			case 3:
				rankings = allRanking.getUserRanking();
				break;
			case 4:
				rankings = allRanking.getPairRanking();
				break;
			}
		}
		return rankings;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshBase) {
		// Reloads every row shown so far in one request from page 1: with startPage 1 the size is
		// (1 + 1) * 10 = 20 rows, and startPage 2 gives 30.
		int pagesize = (startPage + 1) * 10;
		rankingService.fetchRankList(1, pagesize, rankType, new RankingPageCallback(this));
	}

	/**
	 * Takes effect only if called before onActivityCreated, the only place initialRankType is
	 * read.
	 */
	public void setInitialRankType(int initialRankType) {
		this.initialRankType = initialRankType;
	}
}
