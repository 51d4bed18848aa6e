/*
 * Lists the current user's friends in a pull-to-refresh list with a name search and a stored
 * search history. onCreate creates the stores and the history panel. Each onResume registers a
 * broadcast receiver and reloads friends in the background, and onPause unregisters it. The
 * friends list is only edited in place: FriendLoadTask refills it on load, and FriendReceiver
 * changes it when a friend is deleted, posts a dynamic or arrives with a request broadcast. Search
 * history uses type 1 for saving, loading and clearing.
 */
package com.garlara.secret.friend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.SearchHistoryAdapter;
import com.garlara.secret.dao.FriendInfoDao;
import com.garlara.secret.dao.SearchHistoryDao;
import com.garlara.secret.entity.FriendDynamic;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.FriendRequest;
import com.garlara.secret.entity.SearchHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 两面好友列表<br/>
 * 提供按备注查询好友
 */
@Deprecated
public class FriendTwoFacesActivity extends IlunActivity {

	/**
	 * refreshView, searchBox and searchHistoryView are package-visible because the refresh handler
	 * and the history listeners use them directly.
	 */
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;

	@ViewInject(id = R.id.cus_searchbox)
	CusSearchBox searchBox;

	@ViewInject(id = R.id.cus_searchHistory)
	CusSearchHistory searchHistoryView;

	private ListView historyListView;
	private ListView listView;
	TwoFacesFriendAdapter friendAdapter;
	private SearchHistoryAdapter historyAdapter;
	private FriendInfoDao friendStore;
	private Context context;

	/**
	 * Passed to friendAdapter in initData; loads and broadcasts change this object in place
	 * instead of assigning a new list.
	 */
	private List<FriendInfo> friends = new ArrayList<FriendInfo>();
	SearchHistoryDao searchHistoryStore;
	/**
	 * Backs historyAdapter; the history listeners index it by row position.
	 */
	List<SearchHistory> searchHistories = new ArrayList<SearchHistory>();

	private FriendReceiver receiver; // 好友事件广播
	/**
	 * Starts empty, so saveSearchHistory stores nothing until a search text sets it.
	 */
	String keyword = "";
	Handler handler = new TwoFacesRefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		searchHistoryStore = new SearchHistoryDao(context);
		friendStore = new FriendInfoDao(context);
		setContentView(R.layout.friend_my_twofaces);
		initAndActionBar();
		// If searchHistoryView is null, historyAdapter stays null and loadSearchHistory must not
		// be called.
		initSearchHistoryView();
		receiver = new FriendReceiver();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 注册广播接收
		IntentFilter filter = new IntentFilter();
		filter.addAction("broadcast_friend_delete");
		filter.addAction("broadcast_friend_dynamic");
		filter.addAction("broadcast_friend_agreen");
		// Registered on each resume and unregistered on each pause, so registrations stay
		// balanced.
		registerReceiver(receiver, filter);
		new FriendLoadTask().execute();

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("两面好友");

	}

	@Override
	public void initData() {
		super.initData();
		friendAdapter = new TwoFacesFriendAdapter(this, friends);
		listView = refreshView.getRefreshableView();
		listView.setAdapter(friendAdapter);

	}

	@Override
	public void setListener() {
		super.setListener();
		refreshView.setOnRefreshListener(new PullToRefreshListener(this));
		searchBox.setTextChangedListener(new SearchTextChangeHandler(this));
		searchBox.setTextOnClickListener(new SearchOpenHandler(this));
		searchBox.setBtnOnClickListener(new SearchCloseHandler(this));
		searchHistoryView.setClearOnClickListener(new TwoFacesHistoryClearListener(this));
	}

	final void saveSearchHistory() {
		// Null or empty keywords are skipped; type 1 matches what loadSearchHistory reads and what
		// the clear listener deletes.
		if (keyword != null && keyword.length() > 0) {
			SearchHistory mhis = new SearchHistory();
			mhis.setKeyWord(keyword);
			mhis.setType(1);
			mhis.setSearchTime(new Date());
			searchHistoryStore.saveOrUpdate(mhis);
		}
	}

	final void loadSearchHistory() {
		// A null result keeps the entries already shown; otherwise the list is refilled in place
		// and the adapter is notified.
		List<SearchHistory> his = searchHistoryStore.listRecent(1);
		if (his != null) {
			searchHistories.clear();
			searchHistories.addAll(his);
			historyAdapter.notifyDataSetChanged();
		}
	}

	private void initSearchHistoryView() {
		if (searchHistoryView != null) {
			historyListView = searchHistoryView.getListView();
			// Replaces the store made in onCreate; this second instance is the one used from then
			// on.
			searchHistoryStore = new SearchHistoryDao(context);
			historyAdapter = new SearchHistoryAdapter(context, searchHistories);
			historyListView.setAdapter(historyAdapter);
			historyListView.setOnItemClickListener(new TwoFacesHistoryItemClickListener(this));
		}
	}

	private class FriendReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null) {
				if (action.equals("broadcast_friend_delete")) {
					FriendInfo friend = (FriendInfo) intent.getSerializableExtra("friend");
					// Removal depends on FriendInfo equality with the received object; no match
					// means no redraw.
					if (friend != null && friends.contains(friend)) {
						friends.remove(friend);
						friendAdapter.notifyDataSetChanged();
					}

				} else if (action.equals("broadcast_friend_dynamic")) {
					FriendDynamic dynamic = (FriendDynamic) intent.getSerializableExtra("dynamic");
					if (dynamic != null) {
						// The probe holds only friendid and userid, so it is found only if
						// FriendInfo equality rests on those ids.
						FriendInfo item = new FriendInfo();
						item.setFriendid(dynamic.getFriendid());
						item.setUserid(dynamic.getUserid());
						if (friends.contains(item)) {
							int index = friends.indexOf(item);
							FriendInfo friend = friends.get(index);
							// Only a zero count becomes 1, which is enough for the adapter's red
							// dot; higher counts are left as they are.
							if (friend != null && friend.getDynamicCount() == 0) {
								friend.setDynamicCount(1);
								friendAdapter.notifyDataSetChanged();
							}
						}

					}
				}else if(action.equals("broadcast_friend_agreen")){
					FriendRequest friendReq=(FriendRequest) intent.getSerializableExtra("request");
					if(friendReq!=null){
						FriendInfo item = new FriendInfo();
						item.setFriendid(friendReq.getFriendId());
						item.setUserid(friendReq.getUserid());
						item.setFriendName(friendReq.getFriendName());
						item.setAvatar(friendReq.getAvatar());
						item.setMobile(friendReq.getMobile());
						// Skipped when an equal friend is already present, so a repeated broadcast
						// adds no duplicate.
						if(!friends.contains(item)){
							friends.add(item);
							friendAdapter.notifyDataSetChanged();
						}
					}			
				}
			}
		}
	}

	private class FriendLoadTask extends AsyncTask<Void, Void, List<FriendInfo>> {

		@Override
		protected void onPostExecute(List<FriendInfo> result) {
			super.onPostExecute(result);
			if (result != null) {
				friends.clear();
				friends.addAll(result);
				friendAdapter.notifyDataSetChanged();
			}
		}

		@Override
		protected List<FriendInfo> doInBackground(Void... params) {

			// Runs on a worker thread; onPostExecute applies the result on the UI thread and
			// ignores null.
			return friendStore.findAllForCurrentUser();
		}
	}

}
