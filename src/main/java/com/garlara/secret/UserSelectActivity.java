/*
 * Lets the user pick a person and returns that person to the calling activity as a result. The
 * main list shows recent private-chat contacts under a header of relation panels. Tapping a panel
 * fills the full-width right drawer from a cached list or fetches that relation type, and typed
 * text filters allRelations into the same drawer list. Both lists share one ItemClickListener,
 * which reads the row's tagged relation, puts id, avatar, mask flag and nickname in the result
 * intent, and finishes. The cached lists are only read here; when one is empty, a panel tap
 * triggers a fetch instead of opening the drawer.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.secret.adapter.RecentContactAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.FriendInfo;
import com.garlara.secret.entity.Gift;
import com.garlara.secret.entity.MyRelationship;
import com.garlara.view.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class UserSelectActivity extends IlunActivity {
	private ItemClickListener clickListener;
	private Gift gift;
	private int commodityId;// 礼物id
	private int selectModel;
	private Activity activity;
	@ViewInject(id = R.id.lv_recent)
	private ListView recentListView;
	@ViewInject(id = R.id.search_result)
	private ListView searchResultListView;
	@ViewInject(id = R.id.id_drawerlayout)
	DrawerLayout drawerLayout;
	@ViewInject(id = R.id.iv_cancle)
	ImageView cancelButton;
	@ViewInject(id = R.id.et_search)
	private EditText  searchEdit;
	@ViewInject(id=R.id.ll_right)
	private LinearLayout rightPanel;
	@ViewInject(id=R.id.empty)
	EmptyLayout emptyLayout;
	// 左边界面
	private View headerView;
	private TextView recentTextView;
	private LinearLayout broPanel;
	private LinearLayout bluePanel;
	private LinearLayout couplePanel;
	private LinearLayout familyPanel;
	private LinearLayout friendPanel;
	RecentContactAdapter recentAdapter;
	RecentContactAdapter searchAdapter;
	private Conversation conversation;
	
	List<MyRelationship> recentRelations = new ArrayList<MyRelationship>();
	List<MyRelationship> searchRelations = new ArrayList<MyRelationship>();
	List<MyRelationship> friendRelations = new ArrayList<MyRelationship>();
	/**
	 * Cached relations keyed by the relation codes 0 to 3 used in onClick; code 4 uses
	 * friendRelations instead.
	 */
	Map<Integer,List<MyRelationship>> relationsByType=new HashMap<Integer,List<MyRelationship>>();
	/**
	 * Source for keyword search, holding both FriendInfo entries and plain MyRelationship entries.
	 */
	List<MyRelationship> allRelations=new ArrayList<MyRelationship>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faces_money_packet_select_layout);
		activity = this;
		clickListener = new ItemClickListener();
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		// Model 0 titles the screen for asking someone to send a gift, and any other value titles
		// it for giving one; initData reads the same extra again.
		selectModel = getIntent().getIntExtra("model", 0);
		String title = selectModel == 0 ? "让Ta送我" : "赠送礼物";
		actionBar.setTitle(title);
		// Zero alpha makes the drawer scrim transparent, so the list behind it is not dimmed.
		drawerLayout.setScrimColor(Color.parseColor("#00ffffff"));
		int screenWidth = DisplayUtil.getScreenWidth(activity);
		ViewGroup.LayoutParams layoutParams = rightPanel.getLayoutParams();
		// The right panel is widened to the full screen width, so the opened drawer covers the
		// whole screen.
		layoutParams.width = screenWidth;
		rightPanel.setLayoutParams(layoutParams);
		headerView = inflate(R.layout.faces_money_packet_select_head, null);
		recentTextView = (TextView) headerView.findViewById(R.id.tv_recent);
		broPanel = (LinearLayout) headerView.findViewById(R.id.ll_bro);
		bluePanel = (LinearLayout) headerView.findViewById(R.id.ll_blue);
		couplePanel = (LinearLayout) headerView.findViewById(R.id.ll_couple);
		familyPanel = (LinearLayout) headerView.findViewById(R.id.ll_family);
		friendPanel = (LinearLayout) headerView.findViewById(R.id.ll_friend);
	}

	@Override
	public void initData() {
		super.initData();
		
		// The header goes in before setAdapter, which older Android versions require for ListView
		// headers.
		recentListView.addHeaderView(headerView);
		recentAdapter = new RecentContactAdapter(activity, recentRelations);
		recentListView.setAdapter(recentAdapter);
		searchAdapter = new RecentContactAdapter(activity, searchRelations);
		searchResultListView.setAdapter(searchAdapter);
		loadRecentChatUsers();// 获取最近私聊
		// Requests all relation types, 100 per page.
		loadAllRelations();
		// Requests the friend list without opening the drawer.
		loadFriends(false);// 请求好友
		Intent data = getIntent();
		gift = (Gift) data.getSerializableExtra("gift");
	    commodityId = data.getIntExtra("id", 0);
	    selectModel = data.getIntExtra("model", 0);
		// A gift object in the intent overrides the id extra; for example, id 0 with a gift of
		// commodity 12 leaves commodityId at 12.
		if (null != gift) {
            commodityId = gift.getCommodityId();
        }

	}

	@Override
	public void setListener() {
		super.setListener();
		broPanel.setOnClickListener(this);
		bluePanel.setOnClickListener(this);
		couplePanel.setOnClickListener(this);
		familyPanel.setOnClickListener(this);
		friendPanel.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		recentListView.setOnItemClickListener(clickListener);
		searchResultListView.setOnItemClickListener(clickListener);
		searchEdit.addTextChangedListener(new UserSearchTextWatcher(this));
	}

	@Override
	public void refreshData() {
		super.refreshData();
	}
	/**
	 * 加载指定类型的关系。
	 * 
	 * @param relationType
	 */
	private void loadRelationsByType(final int relationType) {
		RequestParams params = new RequestParams();
		// Each per-type request restarts at page 1 with up to 50 entries, and the relation type is
		// also passed to the callback.
		pageIndex = 1;
		params.put("userId", UserSession.getCurrentUserId());
		params.put("page", pageIndex);
		params.put("pageSize", 50);
		params.put("relationType", relationType);
		params.put("pairType", 1);
		params.put("pairStatus", 0);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.blankPath4, params.build());
		this.fh.get(url, new UserRelationshipCallback(this, true,relationType));
	}
	/**
	 * 加载全部关系用户。
	 */
	private void loadAllRelations() {
		RequestParams params=new RequestParams();
		pageIndex = 1;
		params.put("userId", UserSession.getCurrentUserId());
		params.put("page", pageIndex);
		params.put("pageSize", 100);
		params.put("relationType", -1);
		params.put("pairType",1);
		params.put("pairStatus", 0);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.blankPath4,params.build());
		// Unlike the per-type load, this one uses an append callback and passes no relation type
		// to it.
		this.fh.get(url, new UserRelationshipAppendCallback(UserSelectActivity.this, false));
	}

	/**
	 * 获取最近私聊用户。
	 */
	private void loadRecentChatUsers() {
		RequestParams params=new RequestParams();
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getRecentPrivateChatUser,params.build());
		this.fh.get(url, new UserRelationshipRefreshCallback(UserSelectActivity.this,false ));
	}
	/**
	 * 加载好友。
	 * 
	 * @param openDrawerLayout
	 */
	private void loadFriends(final boolean openDrawerLayout) {
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		// Reuses the shared pageIndex rather than one of its own; at startup loadAllRelations has
		// just set it to 1, so page 1 of up to 80 friends is requested.
		params.put("page", pageIndex);
		params.put("pageSize", 80);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getTwofaceFriendsPhp, params.build());
		this.fh.get(url, new FriendListCallback(this, false, openDrawerLayout));
	}
	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Panel ids map to relation codes: couple 0, blue 1, bro 2, family 3, friend 4.
		case R.id.ll_couple:
			showRelationType(0);
			break;
		case R.id.ll_bro:
			showRelationType(2);
			break;
		case R.id.ll_blue:
			showRelationType(1);
			break;
		case R.id.ll_family:
			showRelationType(3);
			break;
		case R.id.ll_friend:
			showRelationType(4);
			break;
		case R.id.iv_cancle:
			searchEdit.setText("");
			break;
		default:
			break;
		}
	}
	/**
	 * 显示关系类型。
	 * 
	 * @param relationType
	 */
	private void showRelationType(int relationType) {
		// Friends, code 4, come from friendRelations and their own endpoint; codes 0 to 3 come
		// from relationsByType.
		if (relationType == 4) {
			if (isCorrect(friendRelations)) {
				// The cached list is copied into searchRelations, the list behind the drawer's
				// adapter, and the empty view is hidden.
				drawerLayout.openDrawer(Gravity.RIGHT);
				searchRelations.clear();
				searchRelations.addAll(friendRelations);
				searchAdapter.notifyDataSetChanged();
				emptyLayout.hide();
			} else {
				// Nothing is shown yet; the request passes true, so the callback receives the flag
				// to open the drawer.
				loadFriends(true);
			}
		} else {
			List<MyRelationship> relations = relationsByType.get(relationType);
			if (isCorrect(relations)) {
				drawerLayout.openDrawer(Gravity.RIGHT);
				searchRelations.clear();
				searchRelations.addAll(relations);
				searchAdapter.notifyDataSetChanged();
				emptyLayout.hide();
			} else {
				loadRelationsByType(relationType);
			}
		}
	}
	/**
	 * 根据关键字搜索
	 * 
	 * @param keyword
	 */
	void filterByKeyword(String keyword) {
		// When isCorrect rejects allRelations, the search does nothing and the drawer list keeps
		// its contents.
		if (isCorrect(allRelations)) {
			List<MyRelationship> temp = new ArrayList<MyRelationship>();
			for (MyRelationship r : allRelations) {
				if (r instanceof FriendInfo) {
					FriendInfo fi = (FriendInfo) r;
					String friendName = fi.getFriendName();
					// Matching is a case-sensitive substring test, so an empty keyword matches
					// every entry, and the keyword abc matches the name xabcx.
					if (friendName.equals(keyword) || friendName.contains(keyword)) {
						temp.add(fi);
					}
				} else {
					if (r.getNickName().equals(keyword) || r.getNickName().contains(keyword)) {
						temp.add(r);
					}
				}

			}

			// The drawer opens on each filtering pass, even when no entry matched, and then shows
			// an empty list.
			if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				drawerLayout.openDrawer(Gravity.RIGHT);
			}

			searchRelations.clear();
			searchRelations.addAll(temp);
			searchAdapter.notifyDataSetChanged();
		}
	}
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView textView = (TextView) view.findViewById(R.id.tv_name);
			if (textView != null && textView.getTag() != null) {
				String userId = "";
				String imgUrl = "";
				String nickName = "";
				int hasMask = 0;
				Object object = textView.getTag();
				// The tag is cast to MyRelationship before the FriendInfo test, so any tag that is
				// not one throws ClassCastException.
				MyRelationship myrelation = (MyRelationship) object;
				Intent intent = new Intent();
				if (object instanceof FriendInfo) {
					FriendInfo info = (FriendInfo) object;
					userId = info.getFriendid();
					imgUrl = info.getAvatar();
					// The remark name wins over the friend's own name whenever it is non-empty.
					nickName = TextUtils.isEmpty(info.getRemarkName()) ? info.getFriendName() : info.getRemarkName();
					hasMask = info.getHasMask();
					intent.putExtra("fi", info);
				} else {
					// The numeric user id is turned into a string, so both branches return userId
					// the same way.
					userId = "" + myrelation.getUserId();
					imgUrl = myrelation.getImgUrl();
					nickName = TextUtils.isEmpty(myrelation.getRemarkName()) ? myrelation.getNickName() : myrelation.getRemarkName();
					myrelation.getNickName();
					if (TextUtils.isEmpty(imgUrl)) {
						imgUrl = myrelation.getAvatar();
					}
					hasMask = myrelation.getHasMask();
					intent.putExtra("relation", myrelation);
				}
				// Both branches return the same four extras plus the whole object under fi or
				// relation, and the caller gets RESULT_OK.
				intent.putExtra("userId", userId);
				intent.putExtra("avatar", imgUrl);
				intent.putExtra("hasMask", hasMask);
				intent.putExtra("nickname", nickName);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

}
