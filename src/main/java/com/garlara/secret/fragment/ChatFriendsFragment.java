/*
 * Shows the user's friends in a themed pull-to-refresh list, fed from a local JSON cache, the
 * network and friend broadcasts. On each resume it registers a receiver for delete, dynamic and
 * agree actions, restores the cached list if memory holds none, and requests the first network
 * page of 80; onPause unregisters the receiver and writes the list back to the cache. The receiver
 * edits friendList in place and notifies the adapter, matching entries through FriendInfo
 * equality. Theme colors come from the saved user's sex before initAll, because the list setup
 * reads them.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.ParamBuilder;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.FriendsActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.FriendDynamic;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.FriendRequest;
import com.garlara.secret.friend.CusSearchBox;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.util.FileCache;
import com.garlara.secret.api.UserSession;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint("ValidFragment")
public class ChatFriendsFragment extends IlunFragment { 
	
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	
	private ListView listView;
	
	com.garlara.secret.friend.TwoFacesFriendAdapter adapter;
	
	/**
	 * The one list shared by the adapter, the cache, the receiver and the store task; the field is
	 * not reassigned in this class, only cleared, filled and edited.
	 */
	List<FriendInfo> friendList = new ArrayList<FriendInfo>();
	
	Activity activity;
	
	private View rootView;
	
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;
	
	private com.garlara.secret.dao.FriendInfoDao friendStore;
	
	private FriendActionReceiver receiver;
	
	private String searchText = "";

	private Handler handler = new ChatFriendsRefreshHandler(this);

	private int tabBgColor;
	private int itemBgColor;
	private int drawableRes;
	private int tabColorRes;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with attachToRoot false, since the fragment manager attaches the returned view
		// itself.
		rootView = inflater.inflate(R.layout.friend_my_twofaces, container, false);
		activity = getActivity();
		FinalActivity.initInjectedView(this, rootView);
		friendStore = new com.garlara.secret.dao.FriendInfoDao(activity);
		// Must precede initAll: setListener2 reads itemBgColor and tabBgColor, which would still
		// be 0 otherwise.
		applyTheme();
		initAll();
		// Created before the first onResume, which registers it, so onPause always has a receiver
		// to remove.
		receiver = new FriendActionReceiver();
		return rootView;
	}
	
	private void applyTheme() {
		// Sex 0 selects the red drawable and the a_ colors; any other value selects blue and the
		// b_ colors.
		if (UserSession.getSavedUser(activity).getSex() == 0) {
			drawableRes = R.drawable.shape_solid_red_nostroke_relation_corner;
			itemBgColor = getResources().getColor(R.color.a_item_bg);
			tabBgColor = getResources().getColor(R.color.a_tab_bg);
			tabColorRes = R.color.a_tab_bg;
		} else {
			drawableRes = R.drawable.shape_solid_blue_nostroke_relation_corner;
			itemBgColor = getResources().getColor(R.color.b_item_bg);
			tabBgColor = getResources().getColor(R.color.b_tab_bg);
			tabColorRes = R.color.b_tab_bg;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Registered on every resume and removed on every pause, so broadcasts reach the list only
		// between those two calls.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("broadcast_friend_delete");
		intentFilter.addAction("broadcast_friend_dynamic");
		intentFilter.addAction("broadcast_friend_agreen");
		activity.registerReceiver(receiver, intentFilter);
		// The cache fills an empty list at once; the network request below is sent in every case.
		if (friendList.isEmpty())
			loadLocalFriends();
		toastNetworkErrorIfAdded();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (receiver != null)
			activity.unregisterReceiver(receiver);
		// Only a non-empty list is written, so an empty list never overwrites the last saved
		// cache.
		if (ImageUtils.isListNotEmpty(friendList))
			saveLocalFriends();
	}
	
	@Override
	public void toastNetworkErrorIfAdded() {
		super.toastNetworkErrorIfAdded();
		// Resets startPage before the first-page request, so the later request for startPage + 1
		// asks for page 2.
		startPage = 1;
		
		ParamBuilder params = new ParamBuilder();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("page", startPage);
		params.put("pageSize", 80);
		
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getTwofaceFriendsPhp, params.build());
		finalHttp.get(url, new FriendListCallback(this, false));
	}
	
	@Override
	public void toastNetworkError() {
		super.toastNetworkError();
		ParamBuilder params = new ParamBuilder();
		params.put("userid", UserSession.getCurrentUserId());
		// Asks for the page after startPage: with startPage 1 this is page 2, again 80 friends per
		// page.
		params.put("page", startPage + 1);
		params.put("pageSize", 80);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getTwofaceFriendsPhp, params.build());
		finalHttp.get(url, new FriendPageCallback(this, false));
	}
	
	private void loadLocalFriends() {
		// Same cache path that saveLocalFriends writes.
		String friendLocalJson = FileCache.readFile(FileCache.getFilePath("FRIENDS_CHAT_FILENAME_FILENAME"));
		if (!TextUtils.isEmpty(friendLocalJson)) {
			try {
				// A malformed file makes fastjson throw before the list is cleared, so the catch
				// below only logs and friendList stays as it was.
				List<FriendInfo> friends = JSON.parseArray(friendLocalJson, FriendInfo.class);
				// A null or empty parse result keeps the current list.
				if (ImageUtils.isListNotEmpty(friends)) {
					friendList.clear();
					CollectionUtils.addAll(friendList, friends);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void saveLocalFriends() {
		if (friendList != null && friendList.size() > 0) {
			// The whole list becomes one JSON array, the form loadLocalFriends parses back.
			String friendsJson = JSON.toJSONString(friendList);
			FileCache.writeFile(friendsJson, FileCache.getFilePath("FRIENDS_CHAT_FILENAME_FILENAME"));
		}
	}
	
	
	@Override
	public void setListener2() {
		super.setListener2();
		// The empty layout is tied to the list view it stands in for, and gets a button handled by
		// HelpClickListener.
		emptyLayout.setDataView(refreshView);
		emptyLayout.showButton("寻觅Ta", new HelpClickListener(this));
		listView = refreshView.getRefreshableView();
		refreshView.setBackgroundColor(itemBgColor);
		listView.setDivider(new ColorDrawable(tabBgColor));
		// The divider is one dp tall, converted to pixels for this screen, and drawn in the tab
		// color picked by applyTheme.
		listView.setDividerHeight(DisplayUtil.dip2px(activity, 1.0F));
	}
	
	@Override
	public void initParams() {
		super.initParams();
		// The adapter wraps friendList, the list the receiver, cache and store task all change.
		adapter = new com.garlara.secret.friend.TwoFacesFriendAdapter(getActivity(), friendList);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void getData() {
		super.getData();
		refreshView.setOnRefreshListener(new PullRefreshListener(this));
	} 
	
	public void bindSearchInput(EditText editText) {
		editText.addTextChangedListener(new SearchTextWatcher(this));
	}

	public void bindSearchBox(CusSearchBox cusSearchBox) {
		cusSearchBox.setTextChangedListener(new SearchTextListener(this));
	}
	
	/**
	 * Each action reads its own extra, and a missing extra or action leaves the list unchanged;
	 * after each change the adapter is notified.
	 */
	private class FriendActionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null) {
				if (action.equals("broadcast_friend_delete")) {
					FriendInfo friendInfo = (FriendInfo) intent.getSerializableExtra("friend");
					if (friendInfo != null) {
						// contains and remove both go by FriendInfo.equals, so an equal copy
						// carried in the intent removes the listed entry.
						if (friendList.contains(friendInfo)) {
							friendList.remove(friendInfo);
							adapter.notifyDataSetChanged();
						}
					}
				} else if (action.equals("broadcast_friend_dynamic")) {
					FriendDynamic friendDynamic = (FriendDynamic) intent.getSerializableExtra("dynamic");
					if (friendDynamic != null) {
						// The probe carries only friendid and userid, so it finds a listed friend
						// only if FriendInfo.equals compares no more than those.
						FriendInfo FriendInfo = new FriendInfo();
						FriendInfo.setFriendid(friendDynamic.getFriendid());
						FriendInfo.setUserid(friendDynamic.getUserid());
						if (friendList.contains(FriendInfo)) {
							int index = friendList.indexOf(FriendInfo);
							FriendInfo acquire = friendList.get(index);
							if (acquire != null) {
								// Only a count of 0 is raised, to 1; a friend whose count is
								// already above 0 is left alone and nothing is redrawn.
								if (acquire.getDynamicCount() == 0) {
									acquire.setDynamicCount(1);
									adapter.notifyDataSetChanged();
								}
							}
						}
					}
				} else if (action.equals("broadcast_friend_agreen")) {
					FriendRequest friendRequest = (FriendRequest) intent.getSerializableExtra("request");
					if (friendRequest != null) {
						FriendInfo friendInfo = new FriendInfo();
						friendInfo.setFriendid(friendRequest.getFriendId());
						friendInfo.setUserid(friendRequest.getUserid());
						friendInfo.setFriendName(friendRequest.getFriendName());
						friendInfo.setAvatar(friendRequest.getAvatar());
						friendInfo.setMobile(friendRequest.getMobile());
						// A friend already in the list by equals is skipped; a new one is appended
						// at the end.
						if (!friendList.contains(friendInfo)) {
							friendList.add(friendInfo);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Empty text and hosts other than FriendsActivity are ignored; otherwise the text is pushed to
	 * the activity's search box.
	 */
	private void setSearchText(String text) {
		if (!TextUtils.isEmpty(text)) {
			FragmentActivity activity = getActivity();
			if (activity instanceof FriendsActivity) {
				FriendsActivity firend = (FriendsActivity) activity;
				firend.setCusSearchText(text);
			}
		}
	}
	
	/**
	 * Reads the current user's friends from the local store off the UI thread, then applies them
	 * on the UI thread.
	 */
	private class LoadFriendsTask extends AsyncTask<Void, Integer, List<FriendInfo>> {

		@Override
		protected List<FriendInfo> doInBackground(Void... params) {
			return loadFromStore(params);
		}

		protected List<FriendInfo> loadFromStore(Void... params) {
			return friendStore.findAllForCurrentUser(); 
		}
		
		@Override
		protected void onPostExecute(List<FriendInfo> result) {
			applyResult(result);
		}

		protected void applyResult(List<FriendInfo> result) {
			super.onPostExecute(result);
			// A null or empty result leaves friendList as it was and only shows the empty layout.
			if (result != null && result.size() > 0) {
				friendList.clear();
				friendList.addAll(result);
				adapter.notifyDataSetChanged();
				emptyLayout.hide();
			} else {
				emptyLayout.show();
			}
		}
		
	}
	
}
