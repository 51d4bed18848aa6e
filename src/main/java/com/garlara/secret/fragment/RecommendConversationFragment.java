/*
 * Builds a home list of group chats under a header that holds school recommendations, an optional
 * banner carousel and a jump icon; a category grid can be added as a footer. On the first resume
 * the list is filled from a cached JSON file and, when the network is up, page 1 is requested;
 * later resumes ask again for every loaded page at once. Each refresh request carries recent
 * search keywords, sent and joined conversation ids and an isFirst flag set at most once a day,
 * while loading more sends the ids already listed. Responses go to separate callback classes that
 * hold this fragment. Two handlers run timed work, and both are cleared in onPause.
 */
package com.garlara.secret.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.GroupCreateActivity;
import com.garlara.secret.GroupSearchActivity;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.R;
import com.garlara.secret.adapter.GroupItemAdapter;
import com.garlara.secret.adapter.SchoolConversationAdapter;
import com.garlara.secret.adapter.ConversationTopCategoryAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.AppPrefs;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.avatar.BannerView;
import com.garlara.secret.avatar.PlainPopup;
import com.garlara.secret.avatar.TipOverlay;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.GroupSearchHistoryDao;
import com.garlara.secret.entity.Banner;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationCategory;
import com.garlara.secret.entity.GroupSearchHistory;
import com.garlara.secret.executor.ConversationCategoryExcutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.module.recommend.SchGroupRecommendActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 推荐群聊
 */
@SuppressLint("ValidFragment")
public class RecommendConversationFragment extends IlunFragment implements
		OnItemClickListener, OnRefreshListener2<ListView> {
	/**
	 * 查看全部
	 */
	private View showAllView;
	/**
	 * 学校推荐群聊列表
	 */
	private ListView schoolListView;
	/**
	 * Adapter for the header's school list, fed from schoolConversations.
	 */
	SchoolConversationAdapter schoolAdapter;
	/**
	 * 学校推荐群聊
	 */
	View schoolHeader;
	Activity activity;
	/**
	 * 头视图布局
	 */
	@ViewInject(id = R.id.v_header)
	private RelativeLayout headerLayout;
	/**
	 * Filled by FinalActivity.initInjectedView in onCreateView from the matching ids in rootView.
	 */
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshListView;
	@ViewInject(id = R.id.guidance_stub)
	ViewStub guidanceStub;
	GroupItemAdapter conversationAdapter;
	/**
	 * 当前选中的聊天大类
	 */
	static ConversationCategory selectedCategory;
	private ConversationExecutor conversationService;
	private ConversationCategoryExcutor categoryService;
	private GroupSearchHistoryDao searchHistoryStore;
	private ChatDao sentCidStore;
	private ConversationDao joinedCidHelper;
	private View rootView;
	ListView listView;
	private View headerView;
	private ImageView radioJumpIcon;
	private TipOverlay guidanceTip = null;
	List<Conversation> conversations = new ArrayList<Conversation>();
	private List<ConversationCategory> categories = new ArrayList<ConversationCategory>();
	private View categoryFooter;
	private GridView categoryGrid;
	private ConversationTopCategoryAdapter categoryAdapter;
	List<Conversation> schoolConversations = new ArrayList<Conversation>();
	private RelativeLayout bannerContainer;
	private BannerView bannerView;
	private List<Banner> banners = new ArrayList<Banner>();
	private PlainPopup bannerScroller;

	/**
	 * Reset to true on every resume and cleared on an item click, just before a conversation is
	 * opened.
	 */
	public boolean shouldRefresh = true;
	private Handler bannerHandler = new ConversationRefreshHandler(this);
	private Handler switchHandler = new ConversationMessageHandler(this);

	public static ConversationCategory getSelectedCategory() {
		return selectedCategory;
	}

	public static void setSelectedCategory(ConversationCategory category) {
		selectedCategory = category;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.group, null);
		FinalActivity.initInjectedView(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = this.getActivity();
		conversationService = new ConversationExecutor(activity);
		categoryService = new ConversationCategoryExcutor(activity);
		searchHistoryStore = new GroupSearchHistoryDao(activity);
		sentCidStore = new ChatDao(activity);
		joinedCidHelper = new ConversationDao(activity);
		initAll();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 初始化会话列表
		if (conversations.size() == 0) {
			loadCachedConversations();
			if (NetworkUtils.isNetworkAvailable(activity)) {
				toastNetworkErrorIfAdded();
			}
		} else {
			// 刷新会话数据
			if (NetworkUtils.isNetworkAvailable(activity)) {
				loadConversations();
			}
		}
		shouldRefresh = true;
		// The banner view exists only after parseBanners has received at least one banner, hence
		// the null check.
		if (bannerView != null) {
			bannerView.resume();
		}
		// Until the guidance tip keyed 100 is marked shown, two messages are scheduled: message 0
		// after 3 seconds and message 1 after 6.
		if (!AppPrefs.isTipShown(activity, 100)) {
			switchHandler.sendEmptyMessageDelayed(0, 3000);
			switchHandler.sendEmptyMessageDelayed(1, 6000);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (bannerView != null) {
			bannerView.pause();
		}
		// Drops every pending message and runnable of both handlers, so the delayed tip messages
		// cannot arrive after the fragment leaves the screen.
		bannerHandler.removeCallbacksAndMessages(null);
		switchHandler.removeCallbacksAndMessages(null);
		if (bannerScroller != null) {
			bannerScroller.stop();
		}
	}

	@Override
	public void setListener2() {
		super.setListener2();
		listView = refreshListView.getRefreshableView();
		listView.setDividerHeight(0);
		headerView = inflateLayout(R.layout.group_header_container);
		// Must run before initParams and getData, which use the school list and the show-all view
		// found here.
		bindHeaderViews(headerView);
		radioJumpIcon = (ImageView) headerView
				.findViewById(R.id.iv_radiojump);
		bannerContainer = (RelativeLayout) headerView
				.findViewById(R.id.banner_container);
		((AnimationDrawable) radioJumpIcon.getDrawable()).start();// 开始动画
		categoryFooter = inflateLayout(R.layout.category_foot_item);
		categoryGrid = (GridView) categoryFooter.findViewById(R.id.gv_category);
	}

	@Override
	public void initParams() {
		conversationAdapter = new GroupItemAdapter(activity,
				conversations);
		// The header is added before the adapter is set, which older ListView versions require;
		// passing false makes the header rows unselectable.
		listView.addHeaderView(headerView, null, false);
		refreshListView.setAdapter(conversationAdapter);
		schoolAdapter = new SchoolConversationAdapter(activity, schoolConversations);
		schoolListView.setAdapter(schoolAdapter);
	}

	@Override
	public void getData() {
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnItemClickListener(this);
		radioJumpIcon.setOnClickListener(this);
		refreshListView.setOnItemVisibleListener(new RecommendConversationVisibleListener(
				this));
		categoryGrid.setOnItemClickListener(new ConversationCategoryClickListener(
				this));
		showAllView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_create:// 创建聊天群
			openActivity(GroupCreateActivity.class);
			break;
		case R.id.iv_radiojump: {
			// HomeActivity is looked up by name on the activity stack; when it is absent, the
			// click does nothing.
			HomeActivity homeActivity = (HomeActivity) ActivityStack
					.get("HomeActivity");
			if (homeActivity != null) {
				GroupSearchActivity.setConversationType(1);
				homeActivity.changeBody(4);
			}
			break;
		}
		case R.id.tv_show_all://查看全部推荐群聊
			openActivity(SchGroupRecommendActivity.class);
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * 显示引导界面
	 */
	final void showGuidance() {
		showGuidanceTip();
	}

	/**
	 * 显示新用户聊天群页面引导界面
	 */
	private void showGuidanceTip() {
		guidanceTip = new TipOverlay(activity, guidanceStub);
		// The second argument is the header's bottom edge, its top plus its height, e.g. 0 + 480 =
		// 480 pixels.
		guidanceTip.showTipBottomRight(100,
				headerView.getTop() + headerView.getHeight(),
				20, "点击轮播图\n参与最热门群聊");
	}

	/**
	 * 加载缓存里的数据
	 */
	private void loadCachedConversations() {
		// 尝试加载缓存数据
		String token = MediaFileUtils
				.md5("CONVERSATION_GROUP_FILENAME");
		// The cache file is named by the MD5 of a fixed key, so every instance reads the same
		// file; an empty or missing file leaves the list as it is.
		String json = MediaFileUtils.readJsonFile(token);
		if (!TextUtils.isEmpty(json)) {
			ApiResponse response = new ApiResponse(json);
			if (response.isCodeOk()) {
				// A usable cache counts as one loaded page, so a later loadConversations asks for
				// pageSize rows; currentPage keeps the total page count the response reported.
				this.startPage = 1;
				currentPage = response.getTotalPages();
				conversations.clear();
				conversations.addAll(response
						.parseInfoList(Conversation.class));
				conversationAdapter.notifyDataSetChanged();
			}
		}
	}

	public void loadConversations() {
		RequestParams params = new RequestParams();
		params.put("page", 1);
		// Fetches all loaded pages again as one page from the start: with startPage 3 and a
		// pageSize of 10 it asks for 30 rows.
		params.put("pageSize", startPage * pageSize);
		appendRecommendParams(params);
		String api = ApiUrls.buildDefaultUrl(ApiUrls.getHomePageConversationPhp);
		finalHttp.post(api, params.toAjaxParams(), new ConversationRefreshCallback(
				this, false));
	}

	@Override
	public void toastNetworkErrorIfAdded() {
		super.toastNetworkErrorIfAdded();
		RequestParams params = new RequestParams();
		// Pull-down and first load start over at page 1; isEmpty is captured before the request,
		// so the callback knows whether the list was empty when the request was sent.
		this.startPage = 1;
		params.put("page", startPage);
		params.put("pageSize", pageSize);
		appendRecommendParams(params);
		String api = ApiUrls.buildDefaultUrl(ApiUrls.getHomePageConversationPhp);
		boolean isEmpty = conversations.size() <= 0;
		finalHttp.post(api, params.toAjaxParams(), new ConversationHomeCallback(this,
				isEmpty));
	}

	final void parseBanners(String info) {
		if (!TextUtils.isEmpty(info)) {
			banners.clear();
			banners.addAll(JSON.parseArray(info, Banner.class));
			// The banner view is built once, on the first non-empty banner list; later calls
			// refill banners but never create a second view.
			boolean shouldLoad = banners.size() > 0;
			if (shouldLoad && bannerView == null) {
				// The banner width is UserSession.displayWidth minus a small margin on each side.
				int bannerWidth = UserSession.displayWidth
						- getDimenPixelSize(R.dimen.margin_small) * 2;
				// For example, a display width of 1080 and a margin_small of 16 pixels give 1080 -
				// 32 = 1048.
				bannerView = new BannerView(activity, banners, bannerWidth);
				bannerContainer.addView(bannerView.getView());
			}
		}
	}

	@Override
	public void toastNetworkError() {
		super.toastNetworkError();
		RequestParams params = new RequestParams();
		// Loads the page after the last one loaded and, unlike a refresh, sends the ids of the
		// listed conversations instead of the recommendation parameters.
		params.put("page", startPage + 1);
		params.put("pageSize", pageSize);
		appendCidsParam(params);
		String api = ApiUrls.buildDefaultUrl(ApiUrls.getHomePageConversationPhp);
		finalHttp.post(api, params.toAjaxParams(), new ConversationLoadMoreCallback(
				this, false));
	}

	final void loadCategories() {
		List<ConversationCategory> items = categoryService
				.getTopCategories();
		int footerCount = listView.getFooterViewsCount();
		// Keeps categoryFooter from being added twice: once a further footer is present, the count
		// passes one and nothing is loaded.
		if (footerCount <= 1) {
			// Uses the top categories the service already holds when it returns them; null starts
			// a network load, and its callback receives the result.
			if (items != null) {// 不需联网
				showCategories(items);
			} else {// 需加载联网数据
				categoryService
						.loadCategoriesWithCallback(new ConversationCategoryDataCallback(
								this));
			}
		}
	}

	void showCategories(List<ConversationCategory> items) {
		if (items != null && items.size() > 0) {
			categories.clear();
			CollectionUtils.addAll(categories, items);
			// One column per category puts the whole grid on a single row.
			categoryGrid.setNumColumns(categories.size());
			categoryAdapter = new ConversationTopCategoryAdapter(activity,
					categories);
			categoryGrid.setAdapter(categoryAdapter);
			listView.addFooterView(categoryFooter);
		}
	}

	private void scrollToBottom() {
		if (categories != null && conversations.size() > 0) {
			// Smooth-scrolls toward the last conversation, then setSelection jumps there directly.
			listView.smoothScrollToPosition(conversations.size() - 1);
		}
		listView.setSelection(conversations.size() - 1);
	}

	private void appendCidsParam(RequestParams params) {
		// hasItems ensures at least one id was appended, so the trailing comma removed below
		// always exists: ids 5 and 9 build "5,9," and send "5,9".
		if (params != null && hasItems(conversations)) {
			StringBuilder cids = new StringBuilder();
			for (Conversation info : conversations) {
				cids.append(info.getCid());
				cids.append(",");
			}
			if (cids.length() > 0) {
			}
			cids.deleteCharAt(cids.length() - 1);
			if (cids.length() > 0) {
				params.put("cids", cids.toString());
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		shouldRefresh = false;
		// Item positions include two rows ahead of the conversations, so position 2 maps to the
		// first conversation.
		int clickPosition = position - 2;
		Conversation conversation = conversations.get(clickPosition);
		conversationService.openConversation(conversation.getCid());
		ImageUtils.trackUmengEvent(activity, "Home_Group_Click");
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> listView) {
		toastNetworkErrorIfAdded();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> listView) {
	}

	private void appendRecommendParams(final RequestParams params) {
		if (params != null) {
			params.put("keywords", getSearchKeywords());
			// sentCids is also passed on so that those ids are left out of joinCids.
			String sentCids = sentCidStore.getPostedCids();
			params.put("sendCids", sentCids);
			String joinCids = joinedCidHelper.getCidsExcludingSystem(sentCids);
			params.put("joinCids", joinCids);
			String dateString = PreferenceHelper.getString3(activity,
					"KEY_RECOMEND_CONVERSATION_DATE", "");
			// isFirst=1 is sent on the first request ever and on the first request of each new
			// day, and the current date is stored at that time; a stored date from the same day
			// leaves isFirst off, while a date stored yesterday adds isFirst and is replaced with
			// now.
			if (TextUtils.isEmpty(dateString)) {
				params.put("isFirst", 1);
				Date currentDate = new Date();
				dateString = DateUtils.formatDateTimeSafe(currentDate);
				PreferenceHelper.putString3(activity,
						"KEY_RECOMEND_CONVERSATION_DATE", dateString);
			} else {
				Date parsedDate = DateUtils.parseDateTimeLenient(dateString);
				Date currentDate = new Date();
				if (!DateUtils.isSameDay(parsedDate, currentDate)) {
					params.put("isFirst", 1);
					dateString = DateUtils.formatDateTimeSafe(currentDate);
					PreferenceHelper.putString3(activity,
							"KEY_RECOMEND_CONVERSATION_DATE", dateString);
				}
			}
		}
	}

	/**
	 * 获取最近的搜索关键字
	 * 
	 * @return
	 */
	public String getSearchKeywords() {
		StringBuilder result = new StringBuilder();
		List<GroupSearchHistory> histories = searchHistoryStore
				.getRecentGroupSearches();
		// Joins the non-empty keywords with commas, so "a" and "b" give "a,b"; with no history the
		// result is empty.
		if (histories != null && histories.size() > 0) {
			for (GroupSearchHistory history : histories) {
				if (!TextUtils.isEmpty(history.getKeyWord())) {
					result.append(history.getKeyWord());
					result.append(",");
				}
			}
			// Any non-empty result ends with a comma and is at least two characters long, so this
			// always removes that trailing comma.
			if (result.length() > 1) {
				result.deleteCharAt(result.length() - 1);
			}
		}
		return result.toString();
	}

	/**
	 * 绑定头视图
	 * 
	 * @param headerView
	 */
	private void bindHeaderViews(View headerView) {
		// These views belong to the header container inflated in setListener2, so they are found
		// here rather than by the injection that fills the fragment layout.
		schoolHeader = headerView.findViewById(R.id.ll_school_recommend_header);
		schoolListView = (ListView) headerView.findViewById(R.id.lv_sch_group);
		showAllView = headerView.findViewById(R.id.tv_show_all);
	}
}
