/*
 * Drives a two-page search screen: a user-search filter form and a conversation search, shown as
 * ViewPager pages from pageViews through SearchPagerAdapter. The constructor runs initLayout,
 * bindListeners and then initAdapters. Later steps use the views that bindViews binds first, so
 * that order must hold. Pickers, the sex buttons and activity results store filter state in fields
 * (sexFilter, minAge/maxAge, selectedProvince/selectedCity, selectedInterests, conversationText's
 * tag), which searchUsers and loadMoreUsers read to build a paged GET. Category searches POST
 * keywords and page, and save non-blank keywords to the search history store. The helper listener
 * and callback classes are handed the presenter and work on its package-private fields.
 */
package com.garlara.secret.module.recommend;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.chat.ActivityPresenter;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.Logger;
import com.garlara.secret.R;
import com.garlara.secret.adapter.GroupItemAdapter;
import com.garlara.secret.adapter.HistoryAdapter;
import com.garlara.secret.adapter.InterestTagAdapter;
import com.garlara.secret.adapter.KeywordAdapter;
import com.garlara.secret.adapter.VisitProfileAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.OrientationUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.avatar.AddressPickerDialog;
import com.garlara.secret.avatar.WheelPickerDialog;
import com.garlara.secret.dao.GroupSearchHistoryDao;
import com.garlara.secret.entity.City;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.GroupSearchHistory;
import com.garlara.secret.entity.GroupSearchKeyword;
import com.garlara.secret.entity.Province;
import com.garlara.secret.entity.UserInterest;
import com.garlara.secret.entity.VisitProfileLog;
import com.garlara.secret.executor.AreaLoader;
import com.garlara.secret.executor.CategoryExcutor;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.seek.JoinedConversationsActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class SeekSearchPresenter extends ActivityPresenter<IlunActivity> {
	public static final int MIN_AGE = 12;
	/**
	 * Count of numeric age entries. ageNames gets one more slot, at index 0, for the "不限" entry.
	 */
	public static final int AGE_RANGE_SIZE = 88;
	/**
	 * Request code that onActivityResult handles by parsing a comma-separated "stringInterests"
	 * extra.
	 */
	public static final int REQUEST_INTEREST = 5031;

	private CategoryExcutor searchHistoryLoader;
	private AreaLoader provinceLoader;
	private GroupSearchHistoryDao searchHistoryStore;

	/**
	 * 0 selects the user page and 1 the conversation page. It doubles as the ViewPager item index,
	 * because initLayout adds the user view to pageViews first.
	 */
	private int currentTab = 0;
	
	private RelativeLayout actionBar; 
	private LinearLayout tabLayout;
	private ImageView leftTabIcon;
	private TextView leftTabText;
	private ImageView rightTabIcon;
	private TextView rightTabText;

	private ViewPager pager;
	/**
	 * Package-private so SearchPagerAdapter can read it; list order is page order.
	 */
	List<View> pageViews = new ArrayList<View>();
	private List<GroupSearchHistory> searchHistories = new ArrayList<GroupSearchHistory>();
	private HistoryAdapter historyAdapter;
	private RelativeLayout historyPopupLayout;
	private ListView historyListView;

	DrawerLayout drawerLayout;

	private View userSearchView;
	ListView userListView;
	PullToRefreshListView userPullList;
	private TextView womanButton;
	private TextView manButton;
	private TextView unlimitedButton;
	private WheelPickerDialog pickerDialog;
	private WheelPickerDialog generationPicker;
	private WheelPickerDialog constellationPicker;
	private WheelPickerDialog orientationPicker;
	private AddressPickerDialog areaPicker;

	private View generationLayout;
	/**
	 * Picker listeners write the chosen values into these text views. Searches read the text back,
	 * so what is shown is what gets sent.
	 */
	TextView generationText;
	private View constellationLayout;
	TextView constellationText;
	private View orientationLayout;
	TextView orientationText;
	private View areaLayout;
	TextView areaText;
	private View interestLayout;
	TextView interestText;
	private View conversationLayout;
	/**
	 * Shows the chosen conversation's topic. Its tag holds the Conversation object, whose cid is
	 * sent with user searches.
	 */
	private TextView conversationText;
	GridView interestGrid;
	PopupWindow interestPopup;
	private View confirmButton;

	private View conversationSearchView;
	private GridView termGrid;
	private ListView conversationListView;
	PullToRefreshListView conversationPullList;
	private LinearLayout leftDrawer;
	private LinearLayout rightDrawer;

	private String[] constellationNames;
	private String[] orientationNames;
	private String[] ageNames;

	private List<Province> provinces = new ArrayList<Province>();
	/**
	 * Null until an area is picked. An id of -1 marks the "不限" entry that addDefaultProvince
	 * inserts, and searches send that as an empty string.
	 */
	Province selectedProvince;
	City selectedCity;
	List<UserInterest> selectedInterests = new ArrayList<UserInterest>();
	/**
	 * Backs interestAdapter. buildInterestRows fills it with reversed rows of three and pads them
	 * with nulls, so it is not a plain copy of selectedInterests.
	 */
	private List<UserInterest> interestGridItems = new ArrayList<UserInterest>();
	List<UserInterest> cachedInterests = new ArrayList<UserInterest>();
	List<GroupSearchKeyword> keywords = new ArrayList<GroupSearchKeyword>();
	VisitProfileAdapter visitLogAdapter;
	InterestTagAdapter interestAdapter;
	InterestTagAdapter secondInterestAdapter;
	KeywordAdapter keywordAdapter;
	GroupItemAdapter conversationResultAdapter;
	List<Conversation> conversations = new ArrayList<Conversation>();
	/**
	 * Request page number. searchUsers and restartSearchByCategory reset it to 1, while
	 * loadMoreUsers and searchByCategory send it unchanged.
	 */
	int page;
	String lastKeyword;

	/**
	 * Age bounds are kept as ageNames strings. "不限" becomes 0 for the minimum and 100 for the
	 * maximum when a request is built.
	 */
	String minAge = "不限";
	String maxAge = "不限";
	ConversationExecutor dataExecutor;
	Activity hostActivity;
	List<VisitProfileLog> visitLogs = new ArrayList<VisitProfileLog>();
	/**
	 * When false, loadMoreUsers sends no request and only shows a no-more-data message.
	 */
	boolean hasMoreUsers = true;
	/**
	 * "" sends no sex filter, "0" is set by the woman button and "1" by the man button.
	 */
	String sexFilter = "";

	public int initialTab = 1;
	/**
	 * initialTab 1 opens the conversation page through initLayout. Any other value is stored in
	 * currentTab, but the pager stays on its first item.
	 */
	public SeekSearchPresenter(IlunActivity activity, int initialTab) {
		super(activity);
		this.currentTab = initialTab;
		initLayout();
		bindListeners();
		initAdapters();
	}

	/**
	 * Field initializers run before the constructor body, so this handler already exists when
	 * initLayout and the others run.
	 */
	Handler refreshHandler = new RefreshHandler(this);
	
	public void initLayout() {
		// hostActivity must be set before bindViews and initAdapters, which inflate views and
		// build loaders with it.
		hostActivity = activity;
		bindViews();
		initExtras();
		// The locked-closed mode stops swipe gestures from opening either drawer, but code can
		// still open them.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// The scrim has zero alpha, so content behind an open drawer is not dimmed.
		drawerLayout.setScrimColor(Color.parseColor("#00ffffff"));

		// Both drawers are stretched to the full screen width, so an open drawer covers the whole
		// screen.
		int screenWidth = DisplayUtil.getScreenWidth(hostActivity);
		ViewGroup.LayoutParams layoutParams = rightDrawer.getLayoutParams();
		layoutParams.width = screenWidth;
		rightDrawer.setLayoutParams(layoutParams);
		ViewGroup.LayoutParams leftDrawerParams = leftDrawer.getLayoutParams();
		leftDrawerParams.width = screenWidth;
		leftDrawer.setLayoutParams(leftDrawerParams);

		// Adding the user view first makes it page 0 and the conversation view page 1, matching
		// currentTab's values.
		pageViews.add(userSearchView);
		pageViews.add(conversationSearchView);
		SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(this);
		pager.setAdapter(pagerAdapter);

		// Only tab 1 needs explicit selection, because the pager starts on item 0.
		if (currentTab == 1) {
			selectConversationTab();
		}
	}

	private void initAdapters() {
		provinceLoader = new AreaLoader(hostActivity);
		searchHistoryLoader = new CategoryExcutor(hostActivity);
		searchHistoryStore = new GroupSearchHistoryDao(hostActivity);

		searchHistoryStore = new GroupSearchHistoryDao(hostActivity);
		dataExecutor = new ConversationExecutor(hostActivity);

		// Each picker lists these resource arrays.
		constellationNames = hostActivity.getResources().getStringArray(R.array.constellations_limit);
		orientationNames = hostActivity.getResources().getStringArray(R.array.sexual_orientation_limit);
		// first entry is "unlimited", followed by ages 12 through 99
		ageNames = new String[AGE_RANGE_SIZE + 1];
		ageNames[0] = "不限";

		for (int i = 0; i < AGE_RANGE_SIZE; i++) {
			ageNames[i + 1] = "" + (i + MIN_AGE);
		}

		// addDefaultProvince then puts the "不限" province at index 0, so the area picker's first
		// row means no area filter.
		provinces = provinceLoader.getProvinces();
		addDefaultProvince();
		// The rows are built before the adapter is created, so the grid starts with the current
		// selection. With no interests, size 0 gives zero rows and an empty grid.
		buildInterestRows();
		interestAdapter = new InterestTagAdapter(hostActivity, interestGridItems);
		interestGrid.setAdapter(interestAdapter);

		keywordAdapter = new KeywordAdapter(hostActivity, keywords);
		termGrid.setAdapter(keywordAdapter);
		// Each list gets its own instance of the header layout.
		View headerView = inflateView(R.layout.conversation_search_result_head);
		// The header is added before setAdapter, which older ListView versions require.
		conversationListView.addHeaderView(headerView);
		conversationResultAdapter = new GroupItemAdapter(hostActivity, conversations);
		conversationListView.setAdapter(conversationResultAdapter);
		userListView.addHeaderView(inflateView(R.layout.conversation_search_result_head));
		visitLogAdapter = new VisitProfileAdapter(hostActivity, visitLogs);
		visitLogAdapter.setType(2);
		userListView.setAdapter(visitLogAdapter);
	}

	/**
	 * Creates the "不限" province with id -1 and a single city with id -1 and an empty name, so the
	 * picker always has a city column to show. Searches send both as "".
	 */
	private void addDefaultProvince() {
		Province province = new Province();
		province.setProvinceId(-1);
		province.setProvinceName("不限");
		City city = new City();
		city.setCityId(-1);
		city.setCityName("");
		List<City> list = new ArrayList<City>();
		list.add(city);
		province.setCities(list);
		provinces.add(0, province);
	}


	public void bindListeners() {
		// Each list gets its own listener instance, but both read and write the presenter's
		// scrolling and lastScrollY fields.
		conversationListView.setOnScrollListener(new HideTabScrollListener());
		userListView.setOnScrollListener(new HideTabScrollListener());

		// The presenter itself handles these clicks; onClick dispatches on the view id.
		constellationLayout.setOnClickListener(this);
		generationLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		interestLayout.setOnClickListener(this);
		conversationLayout.setOnClickListener(this);
		orientationLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		womanButton.setOnClickListener(this);
		manButton.setOnClickListener(this);
		unlimitedButton.setOnClickListener(this);
		leftTabIcon.setOnClickListener(this);
		rightTabIcon.setOnClickListener(this);
		termGrid.setOnItemClickListener(new CategoryItemClickListener(this));
		// Page swipes report through PagePositionListener instead of through selectUserTab or
		// selectConversationTab.
		pager.setOnPageChangeListener(new PagePositionListener(this));
		conversationPullList.setOnRefreshListener(new TopRefreshListener(this));
		userPullList.setOnRefreshListener(new BottomRefreshListener(this));
		conversationListView.setOnItemClickListener(new ConversationItemClickListener(this));
	}

	private void initExtras() {
	}

	private Resources getRes() {
		return activity.getResources();
	}

	/**
	 * Mirrors selectConversationTab with the icon and color states swapped. It closes any open
	 * drawer and hides the history popup before changing page, so keep the two methods in step.
	 */
	final void selectUserTab() {
		hideView(historyPopupLayout);
		showTabsAndCloseDrawers();
		currentTab = 0;
		pager.setCurrentItem(currentTab);
		leftTabIcon.setImageResource(R.drawable.ic_user_search_press);
		leftTabText.setTextColor(getRes().getColor(R.color.theme));
		rightTabIcon.setImageResource(R.drawable.ic_conversation_search_normal);
		rightTabText.setTextColor(getRes().getColor(R.color.black));
	}

	/**
	 * Shows the tab bar and closes whichever drawer is open.
	 */
	private void showTabsAndCloseDrawers() {
		// The tab bar may have been hidden by HideTabScrollListener, so it is shown again on every
		// tab switch.
		showView(tabLayout);
		if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			drawerLayout.closeDrawer(Gravity.RIGHT);
		}

		if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			drawerLayout.closeDrawer(Gravity.LEFT);
		}
	}

	final void selectConversationTab() {
		hideView(historyPopupLayout);
		showTabsAndCloseDrawers();
		currentTab = 1;
		pager.setCurrentItem(currentTab);
		leftTabIcon.setImageResource(R.drawable.ic_user_search_normal);
		leftTabText.setTextColor(getRes().getColor(R.color.black));
		rightTabIcon.setImageResource(R.drawable.ic_conversation_search_press);
		rightTabText.setTextColor(getRes().getColor(R.color.theme));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// text_button and tv_confirm both start a fresh user search from page 1.
		case R.id.text_button:
			searchUsers();
			break;
		case R.id.lay_generation:
			showGenerationPicker();
			break;
		case R.id.lay_constellation:
			showConstellationPicker();
			break;
		case R.id.lay_area:
			showAreaPicker();
			break;
		case R.id.lay_interest:
			showInterestPicker();
			break;
		case R.id.tv_confirm:
			searchUsers();
			break;
		case R.id.iv_tab_left:
			selectUserTab();
			break;
		case R.id.iv_tab_right:
			selectConversationTab();
			break;
		case R.id.tv_woman:
			// The chosen sex button is disabled and the other two are enabled. The disabled button
			// marks the current choice and can't be clicked again.
			womanButton.setEnabled(false);
			manButton.setEnabled(true);
			unlimitedButton.setEnabled(true);
			sexFilter = "0";
			break;
		case R.id.tv_man:
			womanButton.setEnabled(true);
			manButton.setEnabled(false);
			unlimitedButton.setEnabled(true);
			sexFilter = "1";
			break;
		case R.id.tv_unlimited:
			womanButton.setEnabled(true);
			manButton.setEnabled(true);
			unlimitedButton.setEnabled(false);
			sexFilter = "";
			break;
		case R.id.lay_orientation:
			showOrientationPicker();
			break;
		case R.id.lay_conversation:
			Intent intent = new Intent(hostActivity, JoinedConversationsActivity.class);
			// Request code 100 is matched in onActivityResult, which stores the returned
			// conversation.
			startPageForResult(intent, 100);
			break;
		}
	}

	private void startPageForResult(Intent intent, int code) {
		activity.startActivityForResult(intent, code);
	}

	private void showOrientationPicker() {
		// A new dialog is built on each open. It is preselected with the text now shown, so
		// reopening starts at the last choice.
		orientationPicker = new WheelPickerDialog(activity);
		orientationPicker.setItems(orientationNames, null);
		orientationPicker.setOnConfirmListener(new SelectedTextListener(this));
		String orientation = orientationText.getText().toString();
		orientationPicker.showSelected(orientation, null);
	}

	/**
	 * Requests the next page of user results with the same filters as searchUsers, but without
	 * resetting page. Results go to VisitLogLoadCallback instead of VisitLogSearchCallback.
	 */
	public void loadMoreUsers() {
		if (!hasMoreUsers) {
			// Even with no more data, message 1 is posted to refreshHandler after one second.
			refreshHandler.sendEmptyMessageDelayed(1, 1000);
			showMessage("无更多数据");
		} else {
			RequestParams params = new RequestParams();
			params.put("userid", UserSession.getCurrentUserId());
			params.put("longitude", UserSession.longitude);
			params.put("latitude", UserSession.latitude);
			params.put("sex", sexFilter);
			params.put("constellation", getTrimmedText(constellationText.getText()));
			params.put("orientation", OrientationUtils.parseOrientationCode(orientationText.getText().toString()));

			// Example: minAge "40" and maxAge "20" send age1 40 and age2 100. If the first parse
			// throws, the second is skipped, and both keep 0 and 100.
			int minAge = 0;
			int maxAge = 100;
			try {
				if (!"不限".equals(this.minAge)) {
					minAge = Integer.parseInt(this.minAge);
				}
				if (!"不限".equals(this.maxAge)) {
					maxAge = Integer.parseInt(this.maxAge);
				}
				if (minAge > maxAge) {
					maxAge = 100;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			params.put("age1", minAge);
			params.put("age2", maxAge);

			// As in searchUsers, the -1 "不限" entries are sent as an empty province and city.
			if (selectedCity != null) {
				params.put("city", selectedCity.getCityId() == -1 ? "" : selectedCity.getCityName());
			} else {
				params.put("city", "");
			}
			if (selectedProvince != null) {
				params.put("province", selectedProvince.getProvinceId() == -1 ? "" : selectedProvince.getProvinceName());
			} else {
				params.put("province", "");
			}
			if (isNotEmptyList(selectedInterests)) {
				params.put("interest", UserInterest.listToString(selectedInterests));
			} else {
				params.put("interest", "");
			}
			// cid is sent only when a conversation has been picked; otherwise the key is left out.
			if (conversationText.getTag() != null) {
				params.put("cid", ((Conversation) conversationText.getTag()).getCid());
			}

			params.put("page", page);
			params.put("pageSize", 20);
			// Filters go into the query string of a GET, unlike the category search, which POSTs.
			String url = ApiUrls.buildUrlWithParams(ApiUrls.searchUserProfilePhp, params.toQueryString());
			http.get(url, new VisitLogLoadCallback(this, activity, true));
		}
	}

	/**
	 * Starts a new user search: builds the same parameters as loadMoreUsers and resets page to 1
	 * first.
	 */
	public void searchUsers() {
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("longitude", UserSession.longitude);
		params.put("latitude", UserSession.latitude);
		params.put("sex", sexFilter);
		params.put("constellation", getTrimmedText(constellationText.getText()));
		params.put("orientation", OrientationUtils.parseOrientationCode(orientationText.getText().toString()));

		int minAge = 0;
		int maxAge = 100;
		try {
			// "不限" leaves the bound at 0 or 100. A minimum above the maximum resets the maximum to
			// 100 instead of swapping the two.
			if (!"不限".equals(this.minAge)) {
				minAge = Integer.parseInt(this.minAge);
			}
			if (!"不限".equals(this.maxAge)) {
				maxAge = Integer.parseInt(this.maxAge);
			}
			if (minAge > maxAge) {
				maxAge = 100;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		params.put("age1", minAge);
		params.put("age2", maxAge);

		// A null selection and the -1 "不限" entry both send an empty city; the province below
		// follows the same rule.
		if (selectedCity != null) {
			if (selectedCity.getCityId() == -1) {
				params.put("city", "");
			} else {
				params.put("city", selectedCity.getCityName());
			}
		} else {
			params.put("city", "");
		}

		if (selectedProvince != null) {
			if (selectedProvince.getProvinceId() == -1) {
				params.put("province", "");
			} else {
				params.put("province", selectedProvince.getProvinceName());
			}
		} else {
			params.put("province", "");
		}
		if (isNotEmptyList(selectedInterests)) {
			params.put("interest", UserInterest.listToString(selectedInterests));
		} else {
			params.put("interest", "");
		}
		if (conversationText.getTag() != null) {
			params.put("cid", ((Conversation) conversationText.getTag()).getCid());
		}

		// page is set before it is put, so the request always asks for page 1 of 20.
		this.page = 1;
		params.put("page", page);
		params.put("pageSize", 20);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.searchUserProfilePhp, params.toQueryString());
		http.get(url, new VisitLogSearchCallback(this, activity, true));
	}

	private void showConstellationPicker() {
		// ConstellationPickListener copies the confirmed text into constellationText, which is
		// then preselected on the next open.
		constellationPicker = new WheelPickerDialog(hostActivity);
		constellationPicker.setItems(constellationNames, null);
		constellationPicker.setOnConfirmListener(new ConstellationPickListener(this));
		String constellation = constellationText.getText().toString();
		constellationPicker.showSelected(constellation, null);
	}

	private void showGenerationPicker() {
		generationPicker = new WheelPickerDialog(hostActivity);
		// Two wheels share ageNames and start at the stored minAge and maxAge strings.
		// AgeRangeListener receives both picks.
		generationPicker.setItems(ageNames, ageNames);
		generationPicker.setOnConfirmListener(new AgeRangeListener(this));
		generationPicker.showSelected(minAge, maxAge);
	}

	/**
	 * The city column follows the selected province. With none picked, it shows the cities of
	 * index 0, the "不限" entry's single empty city.
	 */
	private void showAreaPicker() {
		if (provinces != null && provinces.size() > 0) {
			List<City> cities = null;
			if (selectedProvince != null) {
				cities = selectedProvince.getCities();
			} else {
				cities = provinces.get(0).getCities();
			}

			areaPicker = new AddressPickerDialog(hostActivity);
			areaPicker.setAddressData(provinces, cities);
			areaPicker.setOnAddressSelectedListener(new ProvinceCityListener(this));
			String provinceName = null;
			String cityName = null;
			if (selectedProvince != null) {
				provinceName = selectedProvince.getProvinceName();
			}
			if (selectedCity != null) {
				cityName = selectedCity.getCityName();
			}
			// Null names are passed when nothing has been picked yet.
			areaPicker.showWithSelection(selectedProvince, provinceName, cityName);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Any result other than RESULT_OK leaves every filter unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
				Conversation conversation = (Conversation)data.getSerializableExtra("conversation");
				// Returning no conversation clears both text and tag, which removes cid from later
				// searches.
				if (conversation != null) {
					conversationText.setText(conversation.getConversationTopic());
					conversationText.setTag(conversation);
				} else {
					conversationText.setText("");
					conversationText.setTag(null);
				}
				break;
			case REQUEST_INTEREST:
				if (data != null) {
					String stringInterests = data.getStringExtra("stringInterests");
					// An empty or unparsable interest string leaves the previous selection in
					// place. Otherwise the selection is replaced, the grid rows are rebuilt, and
					// the adapter is notified.
					List<UserInterest> interests = UserInterest.stringToList(stringInterests, ",");
					if (interests != null && interests.size() > 0) {
						selectedInterests.clear();
						selectedInterests.addAll(interests);
						buildInterestRows();
						interestAdapter.notifyDataSetChanged();
						if (selectedInterests.size() > 0) {
							interestText.setVisibility(View.GONE);
						} else {
							interestText.setVisibility(View.VISIBLE);
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Returns "" for null or the "不限" text, so "unlimited" sends an empty filter; any other text
	 * is trimmed.
	 */
	private String getTrimmedText(CharSequence charSequence) {
		if (charSequence == null || "不限".equals(charSequence)) {
			return "";
		}
		return charSequence.toString().trim();
	}

	protected void onResume() {
		// Keywords are reloaded on every resume, so the category grid picks up changes made
		// elsewhere.
		loadSearchHistory();
	}

	/**
	 * A page counts as giving more data when it brought any rows; an empty page stops the paging
	 * where it is.
	 */
	boolean hasMoreData(List<?> page) {
		return page != null && !page.isEmpty();
	}

	/** The presenter's toasts, shown through the host like every other message. */
	void showToast(String text) {
		showMessage(text);
	}

	private void loadSearchHistory() {
		// Cached keywords are shown at once and then refreshed through fetchCategories. With no
		// cache, KeywordLoadCallback gets the fetched result.
		List<GroupSearchKeyword> cachedKeywords = searchHistoryLoader.loadCachedKeywords();
		if (isNotEmptyList(cachedKeywords)) {
			keywords.clear();
			CollectionUtils.addAll(keywords, cachedKeywords);
			keywordAdapter.refresh();
			searchHistoryLoader.fetchCategories();
		} else {
			searchHistoryLoader.fetchCategoriesThen(new KeywordLoadCallback(this));
		}
	}

	/**
	 * The keywords parameter shadows the keywords list field inside this method, and it must not
	 * be null because it is trimmed. page is sent unchanged, unlike restartSearchByCategory, which
	 * resets it.
	 */
	void searchByCategory(int index, String keywords) {
		activity.loadNetworkConnected();
		RequestParams params = new RequestParams();

		params.put("type", 1);
		params.put("userId", UserSession.getCurrentUserId());
		params.put("keywords", keywords);
		params.put("page", page);
		params.put("pageSize", 20);

		params.put("categoryid", 0);
		params.put("category", index);
		params.put("generation", 0);
		if (keywords.trim().length() > 0) {
			// Only keywords that are not blank are saved to search history; the request itself is
			// sent either way.
			searchHistoryStore.saveSearchHistory(new GroupSearchHistory(keywords));
		}
		String url = ApiUrls.buildDefaultUrl(ApiUrls.searchPhp);
		http.post(url, params.toPostParams(), new ConversationLoadCallback(this, activity, true));
	}

	/**
	 * Starts a category search over from page 1 and passes the keywords on to
	 * ConversationSearchCallback. Parameters are otherwise the same as searchByCategory.
	 */
	final void restartSearchByCategory(int index, String keywords) {
		activity.loadNetworkConnected();
		page = 1;
		RequestParams params = new RequestParams();

		params.put("type", 1);
		params.put("page", page);
		params.put("pageSize", 20);

		params.put("userId", UserSession.getCurrentUserId());
		params.put("keywords", keywords);
		params.put("categoryid", 0);
		params.put("category", index);
		params.put("generation", 0);
		if (keywords.trim().length() > 0) {
			searchHistoryStore.saveSearchHistory(new GroupSearchHistory(keywords));
		}
		String url = ApiUrls.buildDefaultUrl(ApiUrls.searchPhp);
		http.post(url, params.toPostParams(), new ConversationSearchCallback(this, activity, true, keywords));
	}

	private void showInterestPicker() {
		View view = LayoutInflater.from(hostActivity).inflate(R.layout.interest_pick_view, null);
		TextView ensureView = (TextView) view.findViewById(R.id.tv_ensure);
		// interestGrid is reassigned to the grid inside the popup, replacing the one bound from
		// userSearchView. The interest request is sent straight after.
		interestGrid = (GridView) view.findViewById(R.id.gv_interest);
		loadInterestList();

		ensureView.setOnClickListener(new ConfirmFilterClickListener(this));
		interestGrid.setOnItemClickListener(new InterestItemClickListener(this));
		interestPopup = new PopupWindow(view);
		view.setOnTouchListener(new PopOutsideTouchListener(this, view));
		interestPopup.setAnimationStyle(R.style.popwin_move_bottom);
		// A fully transparent background, so only the inflated layout shows.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		interestPopup.setBackgroundDrawable(dw);
		interestPopup.setWidth(LayoutParams.MATCH_PARENT);
		interestPopup.setHeight(LayoutParams.WRAP_CONTENT);
		interestPopup.setFocusable(true);
		// The popup is full width, sized to its content and anchored to the bottom of the window's
		// root view.
		View rootView = hostActivity.findViewById(android.R.id.content).getRootView();
		interestPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	}

	// fills rows of three, each row in reverse order, padding the last row with nulls
	final void buildInterestRows() {
		// The loop variable named rows counts cells, rounded up to a multiple of three. Example
		// with 5 interests: mod 2 gives 6 cells, i = 0 adds items 2, 1, 0, and i = 3 adds null, 4,
		// 3.
		interestGridItems.clear();
		int size = selectedInterests.size();
		int mod = size % 3;
		int rows = 0;
		if (mod == 0) {
			rows = size;
		} else {
			rows = size - mod + 3;
		}
		for (int i = 0; i < rows; i = i + 3) {
			for (int j = 2; j >= 0; j--) {
				if (size > i + j) {
					interestGridItems.add(selectedInterests.get(i + j));
				} else {
					interestGridItems.add(null);
				}
			}
		}
	}

	private void loadInterestList() {
		String url = ApiUrls.buildDefaultUrl(ApiUrls.interestListPhp);
		// UserInterestLoadCallback receives the interest list for the popup.
		http.get(url, new UserInterestLoadCallback(this, activity, true));
	}

	private void bindViews() {
		drawerLayout = (DrawerLayout)findView(R.id.id_drawerlayout);
		pager = (ViewPager)findView(R.id.viewpager);
		leftDrawer = (LinearLayout) findView(R.id.ll_left);
		userPullList = (PullToRefreshListView)findView(R.id.gv_users);
		rightDrawer = (LinearLayout)findView(R.id.ll_right);
		conversationPullList = (PullToRefreshListView)findView(R.id.lv_conversation);
		actionBar = (RelativeLayout) findView(R.id.action_bar);
		tabLayout = (LinearLayout) findView(R.id.ll_tab);
		leftTabIcon = (ImageView) findView(R.id.iv_tab_left);
		leftTabText = (TextView) findView(R.id.tv_tab_left);
		rightTabIcon = (ImageView) findView(R.id.iv_tab_right);
		rightTabText = (TextView) findView(R.id.tv_tab_right);
		historyPopupLayout = (RelativeLayout) findView(R.id.rl_popuwindow_searchhistory);
		historyListView = (ListView) findView(R.id.lv_history);

		// The two pages are inflated separately from the activity layout, so their children are
		// looked up on these views and not through findView.
		userSearchView = inflateView(R.layout.seek_user_search);
		conversationSearchView = inflateView(R.layout.seek_conversation_search);

		womanButton = (TextView)userSearchView.findViewById(R.id.tv_woman);
		manButton = (TextView)userSearchView.findViewById(R.id.tv_man);
		unlimitedButton = (TextView)userSearchView.findViewById(R.id.tv_unlimited);
		generationLayout = userSearchView.findViewById(R.id.lay_generation);
		generationText = (TextView)userSearchView.findViewById(R.id.tv_generation);
		constellationLayout = userSearchView.findViewById(R.id.lay_constellation);
		constellationText = (TextView)userSearchView.findViewById(R.id.tv_constellation);
		orientationLayout = userSearchView.findViewById(R.id.lay_orientation);
		orientationText = (TextView)userSearchView.findViewById(R.id.tv_orientation);
		areaLayout = userSearchView.findViewById(R.id.lay_area);
		areaText = (TextView)userSearchView.findViewById(R.id.tv_area);
		interestLayout = userSearchView.findViewById(R.id.lay_interest);
		interestText = (TextView)userSearchView.findViewById(R.id.tv_interest);
		interestGrid = (GridView)userSearchView.findViewById(R.id.gv_interest);
		conversationLayout = userSearchView.findViewById(R.id.lay_conversation);
		confirmButton = userSearchView.findViewById(R.id.tv_confirm);
		conversationText = (TextView)userSearchView.findViewById(R.id.tv_conversation);
		termGrid = (GridView)conversationSearchView.findViewById(R.id.gv_term);

		// The list fields hold the ListViews inside the pull-to-refresh wrappers; headers,
		// adapters and scroll listeners are attached to those.
		userListView = userPullList.getRefreshableView();
		conversationListView = conversationPullList.getRefreshableView();
	}

	private float drawerFraction = 0f;


	/**
	 * True only while the user drags a list. lastScrollY stores the first visible item index, not
	 * a pixel offset.
	 */
	private boolean scrolling = false;
	private int lastScrollY = 0;

	/**
	 * Hides the tab bar while the user drags a list toward later items, and shows it when dragging
	 * back or when scrolling stops at the top.
	 */
	class HideTabScrollListener implements OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_FLING:
                // A fling clears the flag, so onScroll stops changing the tab bar until the next
                // drag.
                scrolling = false;
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
            	scrolling = false;
            	if (view.getLastVisiblePosition() == view.getCount() - 1) {
				}

				// Stopping at the top always shows the tab bar, even if the last drag hid it.
				if (view.getFirstVisiblePosition() == 0) {
					showView(tabLayout);
				}
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            	scrolling = true;
                break;
            default:
                break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (scrolling) {
				// Example: with lastScrollY 3, first visible 5 hides the bar and stores 5, then 4
				// shows it and stores 4. An equal index returns without updating.
				if (firstVisibleItem > lastScrollY && view.getFirstVisiblePosition() > 0) {
					// 隐藏
					Logger.info("SeekSearch", "onScroll hide ll_tab");
					hideView(tabLayout);
				} else if (firstVisibleItem < lastScrollY) {
					// 显示
					showView(tabLayout);
				} else {
					return;
				}
				lastScrollY = firstVisibleItem;
			}
		}

	}
}
