/*
 * Shows the group chat list. On resume it fills the list and the recommended-user strip from
 * cached JSON files, then, if the network is up, fetches page one from the server; that response
 * rewrites the cache and the banner header. Pull-down refresh calls refreshData again, and
 * reaching the last row calls loadMore, which appends the next page until pageIndex reaches
 * totalPage. The list groups is shared with GroupAdapter, so every load changes it in place and
 * then notifies the adapter. Tapping a row sets isRefresh to false, so the next onResume skips the
 * reload.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.ActivityContainer;
import com.garlara.framework.util.DataProvider;
import com.garlara.framework.util.NetworkUtil;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.adapter.GroupAdapter;
import com.garlara.secret.adapter.RecommendUserAdapter;
import com.garlara.secret.entity.Banner;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.DatingUser;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PageJump;
import com.garlara.secret.view.module.GroupHeader;
import com.garlara.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 群聊页面
 * 1.加载本地数据及广告页，然后进行检测更新
 * 2.下拉刷新
 * 3.滑到底部加载更多
 */
public class GroupActivity extends IlunActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private Context context;
	@ViewInject(id = R.id.refresh_view)
	private PullToRefreshListView refresh_view;
	private ListView listView;
	private View headerView;
	private ConversationExcutor excutor;
	/**
	 * The same list instance is handed to GroupAdapter in initData, so it is only cleared and
	 * refilled, never reassigned; otherwise the adapter would keep showing the old rows.
	 */
	private List<Conversation> groups = new ArrayList<Conversation>();
	private List<Banner> banners = new ArrayList<>();
	private GroupAdapter adapter;
	private GroupHeader groupHeader;
	private RelativeLayout banner_container;
	/**
	 * Cleared by onItemClick and set back to true at the end of onResume, so only the first resume
	 * after opening a chat skips the reload.
	 */
	public boolean isRefresh = true;
	private ImageView iv_me_avatar;// 用户头像
	private View recommend_bar;// 广播跳转
	private RelativeLayout rl_me_avatar_background = null;// 性别背景
	private ImageView iv_side_avatar;
	@ViewInject(id = R.id.guidance_stub)
	private ViewStub guidance_stub;
	private ImageView iv_radiojump;// 广播跳转
	private HorizontalListView hlv_recommend_user = null;
	private DatingUser datingUser;
	private List<DatingUser> recommendUsers = new ArrayList<DatingUser>();
	private RelativeLayout rl_boardcast;
	/**
	 * Stops loadMore from sending a second page request while one is in flight; both loadMore
	 * callbacks reset it.
	 */
	private boolean isLoadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, otherwise the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//请求无title
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group);
		this.context = this;
		excutor = new ConversationExcutor(context);
		init();
	}

	// -----------------------------------------------------------
	// init start
	// ----------------------------------------------------------
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only while the list is on its first page; once loadMore has moved pageIndex past
		// 1, the pages already loaded are kept.
		if (pageIndex == 1 && isRefresh) {
			loadLocal();
			loadLocalBanner();
			if (NetworkUtil.isActiveNetworkConnected(context)) {
				refreshData();
			}
		}
		isRefresh = true;
		if (groupHeader != null) {
			groupHeader.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (groupHeader != null) {
			groupHeader.onPause();
		}

	}

	@Override
	public void initView() {
		super.initView();
		listView = refresh_view.getRefreshableView();
		listView.setDividerHeight(2);
		headerView = inflate(R.layout.group_header_container_new);
		iv_me_avatar = (ImageView) headerView.findViewById(R.id.iv_me_avatar);
		hlv_recommend_user = (HorizontalListView) headerView.findViewById(R.id.hlv_recommend_user);
		rl_me_avatar_background = (RelativeLayout) headerView.findViewById(R.id.rl_me_avatar_background);
		iv_radiojump = (ImageView) headerView.findViewById(R.id.iv_radiojump);
		banner_container = (RelativeLayout) headerView.findViewById(R.id.banner_container);
		// The layout must give iv_radiojump an animation-list drawable; any other drawable type
		// fails this cast.
		AnimationDrawable animDrawable = (AnimationDrawable) iv_radiojump.getDrawable();
		animDrawable.start();
	}

	@Override
	public void initData() {
		adapter = new GroupAdapter(context, groups);
		// The header goes in before the adapter is attached, as older ListView versions require,
		// and is marked not selectable so taps on it do not reach onItemClick.
		listView.addHeaderView(headerView, null, false);
		refresh_view.setAdapter(adapter);
	}

	/**
	 * Drops the last four characters, such as an extension, and appends _android.jpg; for example
	 * a/b.png becomes a/b_android.jpg.
	 */
	private String buildImageUrl(String oldUrl){
		String newUrl = null;
		if(!TextUtils.isEmpty(oldUrl)&&oldUrl.length()>4){
			newUrl = oldUrl.substring(0,oldUrl.length()-4);
		}
		return newUrl+"_android"+".jpg";
	}

	@Override
	public void setListener() {
		iv_me_avatar.setOnClickListener(this);
		refresh_view.setOnRefreshListener(this);
		refresh_view.setOnItemClickListener(this);
		iv_radiojump.setOnClickListener(this);

		// Reaching the last visible row is what triggers paging; loadMore itself decides whether
		// another page exists.
		refresh_view.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				loadMore();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_radiojump:
				// HomeActivity is looked up by name and may be absent, in which case the tap does
				// nothing; otherwise conversation type 1 is set before the home screen switches to
				// body 4.
				HomeActivity homeActivity = (HomeActivity) ActivityContainer.get("HomeActivity");
				if (homeActivity != null) {
					GroupSearchActivity.setConversationType(1);
					homeActivity.changeBody(4);
				}
				break;
			case R.id.recommend_bar:
				HomeActivity home = (HomeActivity) ActivityContainer.get("HomeActivity");
				if (home != null) {
					home.changeBody(3);
				}
				break;
			case R.id.iv_me_avatar:// 进入个人资料界面
				Intent intent = new Intent();
				intent.putExtra("userId", Client.getUserId());
				intent.setClass(context, UserProfileActivity.class);
				startActivityForResult(intent, 1);
				break;
			case R.id.iv_side_avatar:
				if (datingUser != null) {
					PageJump.openUserProfile(context, datingUser.getUserId());
				}
				break;
		}

		// The base class sees every click after the cases above are handled.
		super.onClick(v);
	}

	// ----------------------------------------------------
	// tag header加载
	// --------------------------------------------------
	/**
	 * 显示当前用户头像，并按性别设置背景色
	 */
	private void loadMeAvatar() {
		Tookit.display(context, Client.loginUser.getImageURL(), iv_me_avatar);
		// The stored sex defaults to -1 when missing; only 0 and 1 change the background, and any
		// other value leaves it unchanged.
		int sex = DataProvider.getSharedPreferences(context, "KEY_USER_SEX", -1);
		switch (sex) {
			case 0:
				rl_me_avatar_background.setBackgroundColor(getResources().getColor(R.color.group_girl));
				break;
			case 1:
				rl_me_avatar_background.setBackgroundColor(getResources().getColor(R.color.group_boy));
				break;
		}

	}

	private void loadRecommentUser(List<DatingUser> users){
		recommendUsers.clear();
		// Keeps at most the first five users, so the strip shows up to six items once the
		// placeholder is added.
		if(users.size()>5){
			recommendUsers = users.subList(0, 5);
		}else{
			recommendUsers.addAll(users);
		}

		// 末尾占位项，点击进入推荐页
		DatingUser tempUser = new DatingUser();
		tempUser.setUserId("0");
		recommendUsers.add(tempUser);

		RecommendUserAdapter userAdapter = new RecommendUserAdapter(context,recommendUsers);
		hlv_recommend_user.setAdapter(userAdapter);
		hlv_recommend_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position maps straight into recommendUsers because the adapter was built
				// from that same list; the placeholder with id 0 switches HomeActivity to body 3
				// instead of opening a profile.
				DatingUser tempData = recommendUsers.get(position);
				if(!tempData.getUserId().equals("0")){
					PageJump.openUserProfile(context,tempData.getUserId());
				}else{
					HomeActivity homeActivity = (HomeActivity) ActivityContainer.get("HomeActivity");
					if (homeActivity != null) {
						homeActivity.changeBody(3);
					}
				}

			}
		});
	}

	// -----------------------------------------------------
	// 缓存展示
	// ---------------------------------------------------
	/**
	 * 加载本地数据
	 */
	private void loadLocal() {
		// The file name is the MD5 of a fixed key, the same name refreshData writes to, so this
		// shows the last successful page-one response.
		String json = FileUtils.readFile(FileUtils.getMD5("CONVERSATION_GROUP_FILENAME"));
		if (!TextUtils.isEmpty(json)) {
			HttpData data = new HttpData(json);
			if (data.isCorrect()) {
				// Cached data is always the first page, so paging restarts at page 1 with the
				// cached page count.
				pageIndex = 1;
				totalPage = data.getPageCount();
				groups.clear();
				groups.addAll(data.parseArray(Conversation.class));
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void loadLocalBanner(){
		String json = FileUtils.readFile(FileUtils.getMD5("CONVERSATION_GROUP_BANNER_FILENAME"));
		if (!TextUtils.isEmpty(json)) {
			HttpData data = new HttpData(json);
			if (data.isCorrect()) {
				List<DatingUser> users = data.parseArray(DatingUser.class);
				if(users!=null&&users.size()>0){
					loadRecommentUser(users);
				}
			}
		}
	}

	/**
	 * Requests up to five recommended users for the current location and sex and caches the raw
	 * response under the key loadLocalBanner reads. It rebuilds the strip only when the list is
	 * non-empty.
	 */
	private void refreshHeaderData(){
		super.refreshData();
		Params params = new Params();
		params.put("userId", Client.getUserId());
		params.put("longitude", Client.longitude);
		params.put("latitude", Client.latitude);
		params.put("loginUserSex", Client.loginUser.getSex());
		params.put("page", pageIndex);
		params.put("pageSize", 5);
		String url = ApiConstans.getUrl(ApiConstans.DATING_USER_RECOMMEND, params.getParams());
		fh.get(url, new UCallBack(false) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					FileUtils.saveData(t, FileUtils.getMD5("CONVERSATION_GROUP_BANNER_FILENAME"));

					List<DatingUser> users = data.parseArray(DatingUser.class);
					if(users!=null&&users.size()>0){
						loadRecommentUser(users);
					}
				}
			}
		});
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void refreshData() {
		super.refreshData();
		Params params = new Params();
		pageIndex = 1;
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		String url = ApiConstans.getUrl(ApiConstans.CONVERSATION_GROUP, params.getParams());
		// A progress indicator is shown only when nothing, not even cached rows, is on screen yet.
		boolean isShowProgress = groups.size() > 0 ? false : true;
		fh.get(url, new UCallBack(isShowProgress) {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// The pull-to-refresh spinner must be stopped on failure too, or it would keep
				// spinning.
				refresh_view.onRefreshComplete();
			}

			@Override
			public void onSuccess(String t) {
				refresh_view.onRefreshComplete();
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					// The raw response is cached before parsing so loadLocal can rebuild this
					// exact page on the next resume.
					FileUtils.saveData(t, FileUtils.getMD5("CONVERSATION_GROUP_FILENAME"));
					pageIndex = 1;
					totalPage = data.getPageCount();
					groups.clear();
					groups.addAll(data.parseArray(Conversation.class));
					adapter.notifyDataSetChanged();
					// Banner data comes from a second JSON section of the same response.
					bulidBanner(data.getDataJson2());
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void bulidBanner(String json) {
		if (!TextUtils.isEmpty(json)) {
			banners.clear();
			banners.addAll(JSON.parseArray(json, Banner.class));
			// The banner view is built only once, on the first non-empty banner list; later
			// refreshes only refill banners.
			if (banners.size() > 0 && groupHeader == null) {
				// This is the width left beside the avatar: screen width minus the avatar size and
				// three small margins. For example, 1080 - 200 - 3 × 20 = 820.
				int bannerWidth = Client.screenWidth - getDPSize(R.dimen.avatar_size)- getDPSize(R.dimen.margin_small)*3;
				groupHeader = new GroupHeader(context, banners,bannerWidth );
				banner_container.addView(groupHeader.getRootView());
			}
		}
	}

	/**
	 * 加载更多
	 */
	@Override
	public void loadMore() {
		// Returns while a request is pending or the last page is loaded; with totalPage 3 and
		// pageIndex 3, nothing is sent.
		if (isLoadingMore || pageIndex >= totalPage) {
			return;
		}
		isLoadingMore = true;
		super.loadMore();
		Params params = new Params();
		// The page number goes up before the request is sent and is rolled back on failure.
		pageIndex++;
		params.put("page", pageIndex);
		params.put("pageSize", PAGE_SIZE);
		String url = ApiConstans.getUrl(ApiConstans.CONVERSATION_GROUP, params.getParams());
		fh.get(url, new UCallBack(false) {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				pageIndex--;
				isLoadingMore = false;
				refresh_view.onRefreshComplete();
			}

			@Override
			public void onSuccess(String t) {
				refresh_view.onRefreshComplete();
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					// Appends rather than replaces; later pages are not written to the cache file,
					// which holds only page one.
					groups.addAll(data.parseArray(Conversation.class));
					adapter.notifyDataSetChanged();
				} else {
					// A response that is not correct also undoes the page increment, so the same
					// page is requested next time.
					pageIndex--;
				}
				isLoadingMore = false;
			}
		});
	}

	// adapter setOnItemClicked
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		isRefresh = false;
		// The offset of two skips the rows placed ahead of the conversations, including
		// headerView, so the first conversation row maps to index 0.
		Conversation group = groups.get(position - 2);
		excutor.isExsitAndJoinChat(group.getCid());
	}

	// refersh view
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}



	/**
	 * Stops the refresh spinner for any message posted to it, on the thread the handler was
	 * created on.
	 */
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			refresh_view.onRefreshComplete();
		};
	};

}
