/*
 * Lets the user pick app friends for the current user, read from the local FriendInfoDao, to
 * invite into a chat. Each resume starts LoadFriendsTask, which reads the friends off the main
 * thread and then refills the friends list shown by the adapter. Tapping a row changes the
 * adapter's selection and at once sends the selected friends to the host InviteChatFriendActivity.
 * Search text is handed to the adapter's own Filter.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.InviteChatFriendActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.TwofacesFriendAdapter;
import com.garlara.secret.dao.FriendInfoDao;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.executor.ConversationExecutor;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class InviteTwofacesFriendFragment extends IlunFragment implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	private Context context;
	
	public List<FriendInfo> allFriends = new ArrayList<FriendInfo>();

	/**
	 * 联系人显示相关的变量
	 */
	private InviteChatFriendActivity chatActivity;
	private PullToRefreshListView refreshView;
	public TwofacesFriendAdapter friendAdapter;

	private ConversationExecutor chatExecutor;
	/**
	 * 列表显示的好友
	 */
	public List<FriendInfo> friends = new ArrayList<FriendInfo>();

	// 第一次加载标志位
	private boolean loadOnResume = true;
	private FriendInfoDao friendManager;

	@ViewInject(id = R.id.lay_emptytips)
	private RelativeLayout emptyTipsLayout;
	
	private int inviteType =  -1;
	private View fragmentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		fragmentView = inflater.inflate(R.layout.invite_twofaces_friend,
				container, false);
		context = getActivity();
		chatExecutor = new ConversationExecutor(context);
		friendManager = new FriendInfoDao(context);
		// Fills emptyTipsLayout before initAll runs, so updateEmptyView can use it.
		FinalActivity.initInjectedView(this, fragmentView);
		initAll();
		return fragmentView;
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException when the host is any other activity type.
		chatActivity = (InviteChatFriendActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Nothing in this class sets loadOnResume to false, and the next line resets it to true,
		// so every resume reloads the friends.
		if (loadOnResume) {
			new LoadFriendsTask().execute();
		}
		loadOnResume = true;
	}

	@Override
	public void setListener2() {
		super.setListener2();
		refreshView = (PullToRefreshListView) fragmentView.findViewById(R.id.refresh_view);
		refreshView.getRefreshableView().setDividerHeight(1);
		// DISABLED turns off the pull gestures on this list.
		refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	public void initParams() {
		super.initParams();
		inviteType = getArguments().getInt("inviteType", -1);
		
		friendAdapter = new TwofacesFriendAdapter(context, friends);
		// Needs refreshView from setListener2, so that method must run first.
		refreshView.setAdapter(friendAdapter);

	}

	public void filter(String text) {
		filterFriends(text);
	}

	/**
	 * 根据搜索框里面的内容过滤列表
	 */
	public void filterFriends(String filterString) {
		// Android's Filter works on a worker thread and publishes to the adapter afterwards, so
		// the list changes shortly after this returns.
		friendAdapter.getFilter().filter(filterString);
	}

	@Override
	public void getData() {
		super.getData();
		refreshView.setOnRefreshListener(this);
		refreshView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (friendAdapter != null) {
			// Clicked positions are one higher than adapter indexes here, so a tap on position 3
			// acts on friend index 2.
			selectFriend(position - 1);
			friendAdapter.togglePosition(position - 1);
			// The selection is sent after every tap, so the host activity always holds the latest
			// one.
			this.sendSelectedFriends();
		}
	}
	
	public void selectFriend(int position) {
		// For inviteType 102 only this position is kept selected before the toggle in onItemClick.
		// Other types skip this step.
		if (inviteType == 102) {
			friendAdapter.selectOnlyPosition(position);
		}
	}
	
	public void selectAllFriends() {
		// For inviteType 102 this clears the selection; otherwise it does nothing.
		if (inviteType == 102) {
			friendAdapter.clearSelection();
		}
	}
	/**
	 * 把选定好的好友发送给会话界面
	 */
	private void sendSelectedFriends() {
		chatActivity.setTwofacesFriendData(friendAdapter
				.getSelectedItems());
	}

	private void updateEmptyView() {
		if (friends == null || friends.size() == 0) {
			emptyTipsLayout.setVisibility(View.VISIBLE);
		} else {
			emptyTipsLayout.setVisibility(View.GONE);
		}
	}

	private class LoadFriendsTask extends AsyncTask<Void, Integer, List<FriendInfo>> {
		
		protected List<FriendInfo> loadFriends(Void... params) {
			// Called from doInBackground, so the DAO query runs off the main thread.
			return friendManager.findAllForCurrentUser();
		}

		protected void applyFriends(List<FriendInfo> result) {
			// onPostExecute runs on the main thread, which is why the list and adapter are updated
			// here.
			super.onPostExecute(result);
			if (result != null) {
				// The list is cleared and refilled in place, so the object handed to the adapter
				// in initParams stays the same.
				friends.clear();
				friends.addAll(result);
				friendAdapter.notifyDataSetChanged();
				// 保存所有的朋友，用于搜索数据
				if (friends != null && friends.size() > 0) {
					allFriends.clear();
					allFriends.addAll(friends);
				}
				updateEmptyView();
			}
		}

		@Override
		protected List<FriendInfo> doInBackground(Void... params) {
			return loadFriends(params);
		}

		@Override
		protected void onPostExecute(List<FriendInfo> result) {
			applyFriends(result);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Uses the base toastNetworkErrorIfAdded, which this class does not override, then
		// refreshes the empty hint from the current friends list.
		this.toastNetworkErrorIfAdded();
		//更新数据为空时的显示
		updateEmptyView();
	}
}
