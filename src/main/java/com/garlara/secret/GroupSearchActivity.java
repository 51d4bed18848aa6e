/*
 * Runs the conversation search screen: a keyword box, three dropdown popups that narrow results by
 * type, category and generation, a saved search history panel and a horizontal strip of suggested
 * keywords, all feeding one paged, pull-to-refresh result list. Every filter change goes through
 * searchConversations, which resets to page 1 and posts the first query. Pulling up goes through
 * loadNextPage and requestPage, which fetch later pages with the same filters. The static
 * conversationType and refreshPending are shared by every instance, so another screen can call
 * setConversationType and have the next onResume reload results. Network replies go to separate
 * callback objects that receive this activity.
 */
package com.garlara.secret;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.AnalyticsUtils;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.adapter.GroupItemAdapter;
import com.garlara.secret.adapter.GenerationAdapter;
import com.garlara.secret.adapter.HistoryAdapter;
import com.garlara.secret.adapter.KeywordAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.CacheUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.GroupSearchHistoryDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ConversationCategory;
import com.garlara.secret.entity.ConversationGenaration;
import com.garlara.secret.entity.ConversationType;
import com.garlara.secret.entity.GroupSearchHistory;
import com.garlara.secret.entity.GroupSearchKeyword;
import com.garlara.secret.executor.CategoryExcutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.fragment.RecommendConversationFragment;
import com.garlara.view.EmptyLayout;
import com.garlara.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 话题搜索
 */
public class GroupSearchActivity extends IlunActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	/** 电台类型1；普通类型2 ；热搜类型3；情侣类型4; 全部0 */
	public static int conversationType = 0;
	Conversation selectedConversation;

	List<Conversation> conversations = new ArrayList<Conversation>();
	/**
	 * Supplies the keyword suggestions; used only by initKeywords, first to read the cached list
	 * and then to fetch from the network.
	 */
	private com.garlara.secret.executor.CategoryExcutor keywordExecutor;

	RelativeLayout searchHistoryLayout;
	/**
	 * Last keyword confirmed with the search button; pull-down refresh, paging and the type
	 * options all search with this value.
	 */
	String searchKeyword = "";
	// 默认是-1
	int defaultType = -1;
	/**
	 * Sent as "findName" only when non-empty, so with the initial empty string the parameter is
	 * omitted.
	 */
	String findName = "";
	/**
	 * These values match the conversationType Javadoc and serve as case labels in
	 * showConversationType and onClick.
	 */
	private final int typeTotal = 0;
	private final int typeRadio = 1;
	private final int typeNormal = 2;
	private final int typeHot = 3;
	private final int typePairs = 4;
	
	/**
	 * Zero is the fallback for both the category id and the generation id when nothing is
	 * selected.
	 */
	private final int defaultCategory  = 0;
	private final int secondCategory = 1;
	private final int defaultPageSize = 50;

	// 历史记录
	List<GroupSearchHistory> historyList = new ArrayList<GroupSearchHistory>();

	/**
	 * Assigned in onCreate after init(), and read by setupGenerationList and the analytics calls.
	 */
	Context activityContext;
	/**
	 * Static so setConversationType can request a reload without an instance. While true, onResume
	 * re-runs the search; searchConversations and requestPage clear it.
	 */
	private static boolean refreshPending = false;
	private ListView listView;

	private ListView historyListView;
	private TextView clearHistoryText;
	private TextView closeHistoryText;
	private View searchBarView;

	/**
	 * Records whether the last onResume reloaded. Together with pageIndex == 1 it decides whether
	 * the next onResume reloads or only redraws.
	 */
	public boolean isRefresh = true;

	List<GroupSearchKeyword> keywordList = new ArrayList<GroupSearchKeyword>();
	@ViewInject(id = R.id.hlv_keywords)
	private HorizontalListView keywordsList;
	com.garlara.secret.adapter.HistoryAdapter historyAdapter;
	com.garlara.secret.adapter.KeywordAdapter keywordAdapter;
	com.garlara.secret.adapter.GroupItemAdapter conversationAdapter;

	com.garlara.secret.dao.GroupSearchHistoryDao historyManager;
	/**
	 * Includes the current user id, so each account reads its own cached history file; the name is
	 * fixed when the activity object is constructed.
	 */
	final String historyFileName = "CONVERSATION_SEARCH_FILENAME"
			+ UserSession.getCurrentUserId();
	private int maxHistorySize = 13;

	List<ConversationCategory> categoryList = new ArrayList<ConversationCategory>();
	ConversationCategory selectedCategory;
	PopupWindow categoryPopup;// 选择类别的PopuWindwo
	ListView categoryListView = null;

	PopupWindow generationPopup;
	private ListView generationListView = null;
	ConversationGenaration selectedGeneration = null;
	List<ConversationGenaration> generationList = null;
	com.garlara.secret.executor.ConversationExecutor conversationExecutor;

	/**
	 * Popup listing the conversation types; it is built from the generation layout and its list
	 * id.
	 */
	PopupWindow totalPopup;
	ListView totalConversationListView = null;
	List<ConversationType> conversationTypes = new ArrayList<ConversationType>();
	ConversationType selectedType = null;

	@ViewInject(id = R.id.rl_tab_totalConversation)
	private View rlTabTotalConversation;
	@ViewInject(id = R.id.refresh_lvConversation)
	PullToRefreshListView refreshListView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;

	@ViewInject(id = R.id.tab_totalConversation)
	TextView totalConversationText;
	@ViewInject(id = R.id.tab_category)
	TextView categoryText;
	@ViewInject(id = R.id.tab_genaration)
	TextView generationText;

	@ViewInject(id = R.id.rl_tab_category)
	private RelativeLayout categoryTabLayout;
	@ViewInject(id = R.id.rl_tab_genaration)
	private RelativeLayout generationTabLayout;
	@ViewInject(id = R.id.img_tab_totalConversation)
	ImageView totalConversationImage;
	@ViewInject(id = R.id.img_tab_genaration)
	ImageView generationImage;
	@ViewInject(id = R.id.img_tab_category)
	ImageView categoryImage;
	@ViewInject(id = R.id.view_mengban_category)
	View categoryMask;
	private TextView popupTotalText;
	private TextView radioConversationText;
	private TextView normalConversationText;
	private TextView pairsConversationText;
	private TextView hotSearchText;
	@ViewInject(id = R.id.et_search)
	EditText searchEditText;
	@ViewInject(id = R.id.btn_search)
	private View searchButton;
	@ViewInject(id = R.id.iv_back)
	private ImageView backImage;
	@ViewInject(id = R.id.iv_cancle)
	ImageView cancelImage;
	@ViewInject(id = R.id.view_mengban)
	View maskView;
	@ViewInject(id = R.id.guidance_stub)
	private ViewStub guidanceStub;

	/**
	 * Receives message 0, which loadNextPage posts once no further pages remain.
	 */
	private Handler handler = new GroupSearchRefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.group_search_new);

		conversationExecutor = new ConversationExecutor(this);
		keywordExecutor = new CategoryExcutor(this);

		historyManager = new GroupSearchHistoryDao(this);

		init();
		activityContext = this;
		// The popups are built after init(). Their starting width comes from the tab layouts, and
		// onClick sets the width again from the tab just before each one is shown.
		initTotalPopup();
		initCategoryPopup();
		initGenerationPopup();
		initHistoryView();
		// Makes the first onResume run a search whatever the paging state.
		refreshPending = true;

		searchBarView = findViewById(R.id.layout_search_bar);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showConversationType();
		// Only reloads from the network while still on the first page or after a type change;
		// otherwise it just redraws so the scroll position and loaded pages survive a return.
		if ((pageIndex == 1 && isRefresh) || refreshPending) {
			// Besides refilling the history panel, a successful read also sets pageIndex back to 1
			// and replaces totalPage.
			loadCachedHistory();
			searchConversations(conversationType, searchKeyword);
			isRefresh = true;
		} else {
			conversationAdapter.notifyDataSetChanged();
			isRefresh = false;
		}

		// The category list is requested again on every resume.
		loadCategories();

		setupGenerationList();
		// A category picked on RecommendConversationFragment is used once. It replaces the current
		// selection and triggers a search with the text now in the box, then it is cleared so
		// later resumes ignore it.
		if (RecommendConversationFragment.getSelectedCategory() != null) {
			selectedCategory = RecommendConversationFragment.getSelectedCategory();
			categoryText.setText(selectedCategory.getCategoryname());
			categoryPopup.dismiss();
			searchConversations(conversationType, searchEditText.getText().toString());
			RecommendConversationFragment.setSelectedCategory((ConversationCategory) null);
		}
	}

	/**
	 * The generation list is loaded on the first call and kept afterwards; a new adapter is
	 * attached on every call.
	 */
	private void setupGenerationList() {
		if (generationList == null)
			generationList = ConversationGenaration.getGenarations();
		GenerationAdapter generationAdapter = new GenerationAdapter(
				activityContext, generationList);
		generationListView.setAdapter(generationAdapter);
	}

	/**
	 * Reads the per-user cache file, decodes it and parses it as an ApiResponse. An empty string
	 * or a response whose code is not OK leaves the history list as it was; on success the list
	 * contents are replaced and the adapter is told to redraw.
	 */
	private void loadCachedHistory() {
		String predata = CacheUtils.readFile(historyFileName);
		predata = CacheUtils.decode(predata);
		if (!TextUtils.isEmpty(predata)) {
			ApiResponse response = new ApiResponse(predata);
			if (response.isCodeOk()) {
				pageIndex = 1;
				totalPage = response.getTotalPages();
				historyList.clear();
				historyList.addAll(response
						.parseInfoList(GroupSearchHistory.class));
				historyAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void initView() {
		super.initView();
		listView = refreshListView.getRefreshableView();
		// A divider height of 0 removes the line between result rows.
		listView.setDividerHeight(0);
		// Lets EmptyLayout toggle the refreshable list against its empty or error state.
		emptyLayout.setDataView(refreshListView);
	}

	private void showConversationType() {
		switch (conversationType) {
		case typeTotal:
			totalConversationText.setText(getString(R.string.search_all));
			break;
		case typeRadio:
			totalConversationText.setText("电台话题");
			break;
		case typeNormal:
			totalConversationText.setText("普通话题");
			break;
		case typePairs:
			totalConversationText.setText("情侣");
			break;
		}
	}

	private void loadCategories() {
		String url = ApiUrls
				.buildDefaultUrl(ApiUrls.selectAllConversationCategoryPhp);
		httpClient.get(url, new SearchCategoryCallback(this, false));
	}

	private void initCategoryPopup() {
		int popupHeight = categoryTabLayout.getWidth();
		View layout = LayoutInflater.from(this).inflate(
				R.layout.group_search_new_category, null);

		// 创建popWindow
		categoryPopup = new PopupWindow(layout, popupHeight,
				LayoutParams.WRAP_CONTENT);
		categoryListView = (ListView) layout.findViewById(R.id.lv_category);
		categoryListView.setOnItemClickListener(new CategoryItemClickListener(
				this));

		categoryPopup.setAnimationStyle(R.style.popwin_fade_anim_style);
		// The popup gets a background drawable, here fully transparent, and outside touch is
		// enabled, so a tap outside the popup dismisses it.
		ColorDrawable dw = new ColorDrawable(0);
		categoryPopup.setBackgroundDrawable(dw);
		categoryPopup.setOutsideTouchable(true);

		// Focusable so the popup takes key events such as back while it is open.
		categoryPopup.setFocusable(true);
		categoryPopup.update();
		categoryPopup.setOnDismissListener(new SearchPopupDismissListener(this));
	}

	private void initGenerationPopup() {
		int popupHeight = generationTabLayout.getWidth();
		View layout = LayoutInflater.from(this).inflate(
				R.layout.group_search_new_genaration, null);

		// 创建popWindow
		generationPopup = new PopupWindow(layout, popupHeight,
				LayoutParams.WRAP_CONTENT);
		generationListView = (ListView) layout.findViewById(R.id.lv_genaration);
		generationListView
				.setOnItemClickListener(new GenerationItemClickListener(this));

		generationPopup.setAnimationStyle(R.style.popwin_fade_anim_style);
		ColorDrawable dw = new ColorDrawable(0);
		generationPopup.setBackgroundDrawable(dw);
		generationPopup.setOutsideTouchable(true);

		generationPopup.setFocusable(true);
		generationPopup.update();
		generationPopup.setOnDismissListener(new GenerationSearchPopupDismissListener(this));
	}

	private void initTotalPopup() {
		// Sized from the generation tab, and inflated from the generation layout; its rows come
		// from the same list id.
		int popupHeight = generationTabLayout.getWidth();

		View layout = LayoutInflater.from(this).inflate(
				R.layout.group_search_new_genaration, null);

		// 创建popWindow
		totalPopup = new PopupWindow(layout, popupHeight,
				LayoutParams.WRAP_CONTENT);
		totalConversationListView = (ListView) layout
				.findViewById(R.id.lv_genaration);
		totalConversationListView
				.setOnItemClickListener(new TypeItemClickListener(this));

		totalPopup.setAnimationStyle(R.style.popwin_fade_anim_style);
		ColorDrawable dw = new ColorDrawable(0);
		totalPopup.setBackgroundDrawable(dw);
		totalPopup.setOutsideTouchable(true);
		totalPopup.setFocusable(true);
		totalPopup.update();
		totalPopup.setOnDismissListener(new TotalSearchPopupDismissListener(this));
	}

	private void initHistoryView() {
		historyListView = (ListView) this.findViewById(R.id.lv_history);
		View footView = LayoutInflater.from(this).inflate(
				R.layout.group_search_new_history_footer, null);
		clearHistoryText = (TextView) footView
				.findViewById(R.id.tvClearHistory);
		closeHistoryText = (TextView) footView.findViewById(R.id.tvClose);
		searchHistoryLayout = (RelativeLayout) this
				.findViewById(R.id.rl_popuwindow_searchhistory);

		// The footer with the clear and close actions is added before setAdapter, which older
		// ListView versions require.
		historyListView.addFooterView(footView);
		historyAdapter = new HistoryAdapter(this, historyList);
		historyListView.setAdapter(historyAdapter);

		// Both footer actions and taps on the panel background are routed to onClick.
		closeHistoryText.setOnClickListener(this);
		clearHistoryText.setOnClickListener(this);
		searchHistoryLayout.setOnClickListener(this);

		historyListView.setOnItemClickListener(new HistoryItemClickListener(
				this));
	}

	@Override
	public void initData() {
		super.initData();
		conversationAdapter = new GroupItemAdapter(this, conversations);
		// Puts the shared conversation adapter into its search display mode.
		conversationAdapter.setSearchMode(true);
		listView.setAdapter(conversationAdapter);

		// The built-in order words come first; initKeywords appends any cached keywords after
		// them.
		keywordList.addAll(GroupSearchKeyword.buildOrderWords());
		keywordAdapter = new KeywordAdapter(this, keywordList);
		keywordsList.setAdapter(keywordAdapter);

		initKeywords();
	}

	private void initKeywords() {
		List<GroupSearchKeyword> cachedKeywords = keywordExecutor
				.loadCachedKeywords();

		// 读取缓存成功
		if (isCorrect(cachedKeywords)) {
			CollectionUtils.addAll(keywordList, cachedKeywords);
			keywordAdapter.notifyDataSetChanged();

			keywordExecutor.fetchCategories();

		} else {
			keywordExecutor.fetchCategoriesThen(new KeywordLoadCallback(this));
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		keywordsList.setOnItemClickListener(new SearchKeywordItemClickListener(
				this));

		listView.setOnItemClickListener(new SearchResultItemClickListener(this));
		backImage.setOnClickListener(this);
		categoryTabLayout.setOnClickListener(this);
		// Pull-down calls onPullDownToRefresh for a fresh first page; pull-up calls
		// onPullUpToRefresh for the next page.
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnItemVisibleListener(new ListVisibleListener(this));

		categoryText.setOnClickListener(this);
		generationText.setOnClickListener(this);
		totalConversationText.setOnClickListener(this);
		cancelImage.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		maskView.setOnClickListener(this);

		searchEditText.setOnClickListener(new SearchPanelClickListener(this));
		searchEditText.addTextChangedListener(new GroupSearchTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_cancle:
			// Clearing the box hides the keyboard and searches again with an empty keyword under
			// the current type.
			searchEditText.setText("");
			searchEditText.clearFocus();
			cancelImage.setVisibility(View.GONE);
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(
					searchEditText.getWindowToken(), 0);
			searchConversations(conversationType, "");
			break;
		case R.id.btn_search:
			// The trimmed text becomes the stored keyword. Whitespace-only input counts as empty
			// and only shows a toast.
			searchKeyword = searchEditText.getText().toString().trim();
			if (TextUtils.isEmpty(searchKeyword)) {
				showToast("请输入关键字后搜索");
				return;
			}
			searchEditText.clearFocus();
			cancelImage.setVisibility(View.GONE);
			InputMethodManager inputMana = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMana.hideSoftInputFromWindow(searchEditText.getWindowToken(),
					0);
			searchConversations(conversationType, searchKeyword);
			AnalyticsUtils.trackUmengEvent(activityContext, "Discover_Search");
			break;
		case R.id.view_mengban:
			hideSearchHistory();
			break;
		case R.id.tv_totalConversation:
			// Each type option closes the popup and re-searches only when the chosen type differs,
			// so picking the current type sends no request.
			totalPopup.dismiss();
			if (conversationType != typeTotal) {
				conversationType = typeTotal;
				totalConversationText.setText(getString(R.string.search_all));
				searchConversations(conversationType, searchKeyword);
			}
			break;
		case R.id.tv_radioConversation:
			totalPopup.dismiss();
			if (conversationType != typeRadio) {
				conversationType = typeRadio;
				totalConversationText.setText("电台话题");
				searchConversations(conversationType, searchKeyword);
			}
			break;
		case R.id.tv_normalConversation:
			totalPopup.dismiss();
			if (conversationType != typeNormal) {
				conversationType = typeNormal;
				totalConversationText.setText("普通话题");
				searchConversations(conversationType, searchKeyword);
			}
			break;
		case R.id.tab_totalConversation:
			AnalyticsUtils.trackUmengEvent(activityContext, "Discover_Cate_ALL");
			refreshListView.setVisibility(View.VISIBLE);
			// The popup takes the tab's current width and drops 10 pixels below it. The mask dims
			// the list behind, and the arrow icon changes only if the popup actually opened.
			totalPopup.setWidth(rlTabTotalConversation.getWidth());
			totalPopup.showAsDropDown(rlTabTotalConversation, 0, 10);
			categoryMask.setVisibility(View.VISIBLE);
			if (totalPopup.isShowing())
				totalConversationImage.setImageDrawable(getResources()
						.getDrawable(R.drawable.img_search_after));
			break;
		case R.id.tab_conversationHot:
			// Hides the results and the empty state. It also turns off HomeActivity's search red
			// dot when that activity is registered in ActivityStack.
			refreshListView.setVisibility(View.GONE);
			emptyLayout.hide();
			if (ActivityStack.get("HomeActivity") != null) {
				((HomeActivity) ActivityStack.get("HomeActivity"))
						.showSearchRedPoint(false);
			}

			break;
		case R.id.tv_pairsConversation:
			totalPopup.dismiss();
			if (conversationType != typePairs) {
				conversationType = typePairs;
				totalConversationText.setText("情侣");
				searchConversations(conversationType, searchKeyword);
			}
			break;
		case R.id.tv_hot_search:
			totalPopup.dismiss();
			if (conversationType != typeHot) {
				conversationType = typeHot;
				totalConversationText.setText("热搜话题");
				// Passes typeHot directly, which equals conversationType after the assignment
				// above.
				searchConversations(typeHot, searchKeyword);
			}
			break;
		case R.id.tab_category:
			AnalyticsUtils.trackUmengEvent(activityContext, "Discover_Type_ALL");
			refreshListView.setVisibility(View.VISIBLE);
			int popupHeight = categoryTabLayout.getWidth();
			categoryPopup.setWidth(popupHeight);
			categoryPopup.showAsDropDown(categoryTabLayout, 0, 10);
			categoryMask.setVisibility(View.VISIBLE);
			if (categoryPopup.isShowing())
				categoryImage.setImageDrawable(getResources().getDrawable(
						R.drawable.img_search_after));
			break;
		case R.id.tab_genaration:
			refreshListView.setVisibility(View.VISIBLE);
			generationPopup.setWidth(rlTabTotalConversation.getWidth());
			generationPopup.showAsDropDown(generationTabLayout, 0, 10);
			categoryMask.setVisibility(View.VISIBLE);
			if (generationPopup.isShowing())
				generationImage.setImageDrawable(getResources().getDrawable(
						R.drawable.img_search_after));
			break;
		case R.id.rl_popuwindow_searchhistory:
			hideSearchHistory();
			totalConversationImage.setImageDrawable(getResources().getDrawable(
					R.drawable.img_search_pre));
			break;

		case R.id.tvClearHistory:
			// Stored and shown history are both cleared. The list is empty right after, so the
			// panel always closes.
			historyManager.deleteAll();
			historyList.clear();
			historyAdapter.notifyDataSetChanged();
			if (historyList.size() == 0) {
				hideSearchHistory();
			}
			break;
		case R.id.tvClose:
			hideSearchHistory();
			break;
		}
	}

	/**
	 * Does nothing unless the history panel is visible. It hides the panel together with its mask
	 * and then starts a fade-out on the panel.
	 */
	private void hideSearchHistory() {
		if (searchHistoryLayout.getVisibility() == View.VISIBLE) {
			searchHistoryLayout.setVisibility(View.GONE);
			maskView.setVisibility(View.GONE);
			Animation fadeOut = AnimationUtils.loadAnimation(
					getApplicationContext(), android.R.anim.fade_out);
			searchHistoryLayout.startAnimation(fadeOut);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		searchConversations(conversationType, searchKeyword);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadNextPage();
	}

	final void loadNextPage() {
		// Example: with totalPage 3 and pageIndex 2, pageIndex becomes 3 and that page is
		// requested. With pageIndex already 3, the list is marked empty and message 0 reaches the
		// handler after 20 ms.
		if (totalPage > pageIndex) {
			pageIndex++;
			requestPage(conversationType, searchKeyword);
		} else {
			refreshListView.setIsEmpty(true);
			// 获取更多完成
			handler.sendEmptyMessageDelayed(0,
					20);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the delayed message from loadNextPage so it is not delivered after the activity is
		// gone.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 按关键字搜索会话
	 */
	final void searchConversations(int type, String keywords) {
		// Every new search starts at page 1 and clears any pending reload request.
		super.loadNetworkConnected();
		pageIndex = 1;
		refreshPending = false;

		hideSearchHistory();

		// Echoes the keyword into the box with the cursor at the end. The cancel icon stays shown
		// only for non-empty text.
		searchEditText.setText(keywords);
		searchEditText.clearFocus();
		cancelImage.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(keywords)) {
			searchEditText.setSelection(keywords.length());
			cancelImage.setVisibility(View.VISIBLE);
		}

		// Without a selection both ids fall back to 0.
		int categoryid = selectedCategory != null ? selectedCategory
				.getCategoryid() : defaultCategory;
		int generation = selectedGeneration != null ? selectedGeneration
				.getGenarationId() : defaultCategory;
		RequestParams params = new RequestParams();
		params.put("type", 1);
		params.put("userId", UserSession.getCurrentUserId());
		params.put("keywords", keywords);
		params.put("categoryid", categoryid);
		// "category" carries the conversation type, while "categoryid" carries the selected
		// category id.
		params.put("category", type);
		params.put("generation", generation);
		if (defaultType > -1)
			params.put("defaultType", defaultType);
		if (!TextUtils.isEmpty(findName))
			params.put("findName", findName);
		// Only keywords with non-blank text are saved to history.
		if (keywords.trim().length() > 0) {
			GroupSearchHistory t = new GroupSearchHistory(keywords);
			historyManager.saveSearchHistory(t);
		}
		String url = ApiUrls.buildDefaultUrl(ApiUrls.searchPhp);
		// The loading dialog is requested only while no results are shown yet.
		boolean showDialog = conversations.size() <= 0 ? true : false;
		// Sent as a POST with no page or pageSize, unlike requestPage.
		httpClient.post(url, params.buildPostParams(), new SearchResultCallback(this, showDialog));
	}

	/**
	 * 请求分页会话
	 */
	private void requestPage(int type, String keywords) {
		// Repeats the filters of searchConversations and adds "page" and "pageSize". The
		// parameters go into the URL of a GET, and the search box and history are left untouched.
		super.loadNetworkConnected();
		refreshPending = false;
		int categoryid = selectedCategory != null ? selectedCategory
				.getCategoryid() : defaultCategory;
		int generation = selectedGeneration != null ? selectedGeneration
				.getGenarationId() : defaultCategory;
		RequestParams params = new RequestParams();
		params.put("type", 1);
		params.put("userId", UserSession.getCurrentUserId());
		params.put("keywords", keywords);
		params.put("category", type);
		params.put("categoryid", categoryid);
		params.put("page", pageIndex);
		params.put("generation", generation);
		params.put("pageSize", PAGE_SIZE);
		if (defaultType > -1)
			params.put("defaultType", defaultType);
		if (!TextUtils.isEmpty(findName))
			params.put("findName", findName);

		String url = ApiUrls.buildUrlWithParams(ApiUrls.searchPhp,
				params.toUrlParams());
		httpClient.get(url, new GroupSearchCallback(this, false));
	}

	/**
	 * Only a real change raises refreshPending, so setting the current type again does not force a
	 * reload.
	 */
	public static void setConversationType(int type) {
		if (conversationType != type) {
			conversationType = type;
			refreshPending = true;
		}
	}

}
