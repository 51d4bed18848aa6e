/*
 * Deprecated friends hub with three rows that open FriendTwoFacesActivity, FriendRequestActivity
 * and FriendContactActivity, and two badges showing the unread request count and the dynamic
 * friend count. Each onResume starts one background task per count. The UI-thread half of each
 * task stores the number and redraws its badge. onResume also registers a receiver that onPause
 * unregisters, so live updates arrive only while the screen is resumed. A request broadcast raises
 * requestCount locally, while a dynamic broadcast re-runs the dynamic count query. Counts missed
 * while paused are read again from the stores on the next resume.
 */
package com.garlara.secret.friend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.FriendDynamic;
import com.garlara.secret.entity.FriendRequest;

import net.tsz.afinal.annotation.view.ViewInject;

@Deprecated
public class FriendMyMainActivity extends IlunActivity {
	@ViewInject(id = R.id.rl_twofaces_friends)
	private RelativeLayout twoFacesLayout;
	@ViewInject(id = R.id.rl_friends_request)
	private RelativeLayout requestLayout;
	@ViewInject(id = R.id.rl_contact_friends)
	private RelativeLayout contactLayout;
	@ViewInject(id = R.id.tv_twofaces_friends_redpoint)
	private TextView twoFacesBadge;
	@ViewInject(id = R.id.tv_friends_request_redpoint)
	private TextView requestBadge;

	private com.garlara.secret.dao.FriendRequestDao requestStore;
	private com.garlara.secret.dao.FriendInfoDao dynamicStore;

	private FriendBroadcastReceiver receiver;

	private Context context;
	/**
	 * These counts are shared by the query tasks and the receiver; both touch them only on the UI
	 * thread, in onPostExecute and onReceive.
	 */
	private int requestCount = 0;
	private int dynamicCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_my_main);
		context = this;
		requestStore = new com.garlara.secret.dao.FriendRequestDao(context);
		dynamicStore = new com.garlara.secret.dao.FriendInfoDao(context);
		// Created once here and reused by every register and unregister cycle.
		receiver = new FriendBroadcastReceiver();
		initAndActionBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		new RequestCountTask().execute();
		new DynamicCountTask().execute();
		registerFriendReceiver();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterFriendReceiver();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("我的好友");
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void setListener() {
		super.setListener();
		twoFacesLayout.setOnClickListener(this);
		requestLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		// The badges also get this listener, but onClick has no case for their ids, so a tap on
		// them only reaches the base onClick.
		twoFacesBadge.setOnClickListener(this);
		requestBadge.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_twofaces_friends:
			this.startActivity(FriendTwoFacesActivity.class);
			break;
		case R.id.rl_friends_request:
			this.startActivity(FriendRequestActivity.class);
			break;
		case R.id.rl_contact_friends:
			this.startActivity(FriendContactActivity.class);
			break;
		default:
			break;
		}
	}

	private void registerFriendReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("broadcast_friend_request");
		filter.addAction("broadcast_friend_dynamic");
		// Called from onResume and balanced by unregisterFriendReceiver in onPause.
		registerReceiver(receiver, filter);
	}

	private void unregisterFriendReceiver() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	private void showTwoFacesBadge(int count) {
		// Zero hides the badge; any other value, including a negative one, is shown as text.
		if (count == 0) {
			twoFacesBadge.setVisibility(View.GONE);
		} else {
			twoFacesBadge.setVisibility(View.VISIBLE);
			// Concatenating with an empty string turns the number into text, because passing an
			// int to setText would be read as a string resource id.
			twoFacesBadge.setText("" + count);
		}
	}

	private void showRequestBadge(int count) {
		if (count == 0) {
			requestBadge.setVisibility(View.GONE);
		} else {
			requestBadge.setVisibility(View.VISIBLE);
			requestBadge.setText("" + count);
		}
	}

	private class FriendBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null) {
				return;
			} else if (action.equals("broadcast_friend_request")) {
				FriendRequest request = (FriendRequest) intent.getSerializableExtra("request");
				if (request != null) {
					// Adds one to the last known count without querying the store; for example, a
					// stored count of 3 plus one broadcast shows 4 until the next resume reloads
					// it.
					requestCount++;
					showRequestBadge(requestCount);
				}
				return;
			} else if (!action.equals("broadcast_friend_dynamic")) {
				return;
			}
			FriendDynamic dynamic = (FriendDynamic) intent.getSerializableExtra("dynamic");
			if (dynamic != null) {
				// Dynamic updates are not counted locally; the store is queried again for the full
				// number.
				new DynamicCountTask().execute();
			}
		}

	}

	private class RequestCountTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... paras) {
			return fetchRequestCount(paras);
		}

		@Override
		protected void onPostExecute(Integer result) {
			applyRequestCount(result);
		}

		protected Integer fetchRequestCount(Void... paras) {
			// Runs on the worker thread; the Integer it returns reaches applyRequestCount on the
			// UI thread.
			return requestStore.getUnreadCount();
		}

		protected void applyRequestCount(Integer count) {
			super.onPostExecute(count);
			// A null count leaves the previous badge unchanged.
			if (count != null) {
				requestCount = count.intValue();
				showRequestBadge(requestCount);
			}
		}
	}

	private class DynamicCountTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected Integer doInBackground(Void... paras) {
			return fetchDynamicCount(paras);
		}

		@Override
		protected void onPostExecute(Integer result) {
			applyDynamicCount(result);
		}

		protected Integer fetchDynamicCount(Void... paras) {
			return dynamicStore.getDynamicFriendCount();
		}

		protected void applyDynamicCount(Integer count) {
			super.onPostExecute(count);
			if (count != null) {
				dynamicCount = count.intValue();
				showTwoFacesBadge(dynamicCount);
			}
		}
	}
}
