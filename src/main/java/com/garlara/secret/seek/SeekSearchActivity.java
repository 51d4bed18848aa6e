/*
 * Runs a two-tab search screen. Tab 0 searches user profiles by filters: sex, age range,
 * constellation, orientation, area, interests, a joined conversation and an optional nickname. Tab
 * 1 searches by keyword, with a grid of preset keywords and a search history overlay. Each picker
 * writes its choice into a field or TextView, and submit and searchMoreUser read them all back
 * into the same GET query. onClick is the shared click handler, and other methods call
 * onClick(ivFiltrate) to reset the tab bar and close the drawers, while one scroll state drives
 * the tab bar for both result lists.
 */
package com.garlara.secret.seek;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.DisplayUtil;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.adapter.GroupItemAdapter;
import com.garlara.secret.adapter.HistoryAdapter;
import com.garlara.secret.adapter.InterestTagAdapter;
import com.garlara.secret.adapter.KeywordAdapter;
import com.garlara.secret.adapter.VisitProfileAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DialogUtils;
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

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * @description: 搜索页面
 */
public class SeekSearchActivity extends IlunActivity {
    /**
     * Fields with ViewInject carry the view id they are bound to; the fields without it are filled
     * by hand in initView and initHistoryPopup.
     */
    @ViewInject(id = R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(id = R.id.iv_tab_right)
    private ImageView ivTabRight;
    @ViewInject(id = R.id.iv_tab_left)
    private ImageView ivTabLeft;
    @ViewInject(id = R.id.tv_tab_right)
    private TextView tvTabRight;
    @ViewInject(id = R.id.tv_tab_left)
    private TextView tvTabLeft;
    @ViewInject(id = R.id.btn_search)
    private TextView btnSearch;
    @ViewInject(id = R.id.iv_back)
    private ImageView ivBack;
    @ViewInject(id = R.id.iv_cancle)
    ImageView ivCancel;
    @ViewInject(id = R.id.iv_filtrate)
    ImageView ivFiltrate;
    @ViewInject(id = R.id.et_search)
    EditText etSearch;
    @ViewInject(id = R.id.ll_tab)
    private LinearLayout tabBar;
    /**
     * The inner ListViews of the two pull-to-refresh views, taken in initView; headers, adapters
     * and scroll listeners go on these.
     */
    ListView userListView;
    private ListView conversationListView;

    @ViewInject(id = R.id.gv_users)
    PullToRefreshListView userRefreshView;
    @ViewInject(id = R.id.lv_conversation)
    PullToRefreshListView conversationRefreshView;

    /**
     * Locked closed in initView, so a swipe cannot open either drawer; the iv_filtrate case of
     * onClick closes whichever one is open.
     */
    @ViewInject(id = R.id.id_drawerlayout)
    DrawerLayout drawerLayout;
    /**
     * Both drawers are widened to the full screen width in initView.
     */
    @ViewInject(id = R.id.ll_left)
    private LinearLayout leftDrawer;
    @ViewInject(id = R.id.ll_right)
    private LinearLayout rightDrawer;


    // 用户检索界面
    private View userSearchView;
    /**
     * Filter widgets found inside the inflated seek_user_search page: each lay* row opens the
     * picker for its value, and the matching tv* view shows the current choice that submit reads
     * back.
     */
    private TextView tvWoman;
    private TextView tvMan;
    private TextView tvUnlimited;
    private View layGeneration;
    TextView tvGeneration;
    private View layConstellation;
    TextView tvConstellation;
    private View layOrientation;
    TextView tvOrientation;
    private View layArea;
    TextView tvArea;
    private View layInterest;
    TextView tvInterest;
    /**
     * First shows selectedInterests on the user page; showInterestPicker later points this field
     * at the grid inside the interest popup.
     */
    GridView gvInterest;
    private View layConversation;
    private ImageView ivConfirm;
    /**
     * Its tag holds the Conversation returned for request 100, or null; submit and searchMoreUser
     * send that tag's cid only when it is set.
     */
    private TextView tvConversation;

    // 群组检索界面
    private GridView gvTerm;
    private View conversationSearchView;
    /**
     * Index 0 is the user filter page and index 1 the keyword page, the same values tabIndex
     * takes.
     */
    List<View> pageViews = new ArrayList<View>();

    // SEARCH HISTORY POPUP
    RelativeLayout historyPopupLayout;
    private ListView historyList;
    private TextView tvClearHistory;
    private TextView tvCloseHistory;
    HistoryAdapter historyAdapter;
    /**
     * Backing list handed to historyAdapter in initHistoryPopup.
     */
    List<GroupSearchHistory> searchHistory = new ArrayList<GroupSearchHistory>();


    private float defaultAlpha = 0.0f;
    /**
     * Pixel height from R.dimen.search_tag_height, the distance the tab bar slides in
     * hideFilterBar and showFilterBar.
     */
    private int filterBarHeight;
    /**
     * 0 for the user tab, 1 for the keyword tab; read from the currentIndex extra, changed by the
     * two switch methods, and checked by onClick to decide what btn_search does.
     */
    int tabIndex;
    Activity activity;

    /**
     * Either the "不限" option or one of the numeric strings from ageOptions; submit and
     * searchMoreUser turn "不限" into 0 for the minimum and 100 for the maximum.
     */
    String ageMin = "不限";
    String ageMax = "不限";
    private String[] ageOptions;
    private String[] sexLimits;
    private String[] constellationLimits;
    private String[] orientationLimits;
    /**
     * selectedInterests is shown on the user page and sent as the interest filter;
     * onActivityResult replaces its contents in place and then notifies interestSelectedAdapter.
     */
    List<UserInterest> selectedInterests = new ArrayList<UserInterest>();
    List<UserInterest> pickInterests = new ArrayList<UserInterest>();
    List<GroupSearchKeyword> keywordList = new ArrayList<GroupSearchKeyword>();
    List<Conversation> conversations = new ArrayList<Conversation>();
    /**
     * Request code matched in onActivityResult for an interest list returned in the
     * stringInterests extra.
     */
    public static final int RESULT_INTEREST_LIST = 5031;
    /**
     * ageOptions gets AGE_SIZE + 1 entries: index 0 is "不限", and indexes 1 to 88 hold MIN_AGE + 0
     * to MIN_AGE + 87, that is 12 to 99.
     */
    public static final int AGE_SIZE = 88;
    public static final int MIN_AGE = 12;

    /**
     * When false, searchMoreUser sends no request and shows a toast instead.
     */
    boolean hasMore = true;

    private WheelPickerDialog sexPopup;
    private WheelPickerDialog agePopup;
    private WheelPickerDialog constellationPopup;
    private WheelPickerDialog orientationPopup;
    PopupWindow interestPopup;
    private AddressPickerDialog areaPopup;

    private AreaLoader provinceLoader;
    private List<Province> provinces = new ArrayList<Province>();

    /**
     * Current area choice, where null means nothing picked yet; a province or city with id -1 is
     * the placeholder added by addAreaPlaceholder.
     */
    Province province;
    City city;

    InterestTagAdapter interestPickAdapter;
    InterestTagAdapter interestSelectedAdapter;
    private CategoryExcutor keywordStore;
    KeywordAdapter keywordAdapter;

    String keyword;

    GroupItemAdapter conversationAdapter;
    ConversationExecutor searchHistoryManager;

    /**
     * Saves nickname and keyword searches as GroupSearchHistory rows.
     */
    GroupSearchHistoryDao searchHistoryStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView comes first so the findViewById calls in initHistoryPopup can find views
        // of seek_search.
        setContentView(R.layout.seek_search);
        // Assigned before the helpers below, which all take it as their Context.
        activity = this;
        provinceLoader = new AreaLoader(activity);
        keywordStore = new CategoryExcutor(activity);
        searchHistoryStore = new GroupSearchHistoryDao(activity);

        // Must be set before initView runs, since initView opens the keyword tab when it is 1; a
        // missing extra gives 0, the user tab.
        tabIndex = getIntent().getIntExtra("currentIndex", 0);
        searchHistoryStore = new GroupSearchHistoryDao(activity);
        searchHistoryManager = new ConversationExecutor(activity);

        initAndActionBar();
    }

    @Override
    public void initView() {
        super.initView();
        // initHistoryPopup only needs views from the content layout, so it can run before the two
        // pages are inflated.
        initHistoryPopup();
        actionBar.setup();
        // Locked closed stops swipes from opening either drawer, and the scrim colour has zero
        // alpha, so content behind an open drawer is not dimmed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setScrimColor(Color.parseColor("#00ffffff"));
        // 动态调整侧拉的宽度
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        // leftParam is taken from rightDrawer and rightParam from leftDrawer, and each set of
        // params is put back on the drawer it came from, so both end up as wide as the screen.
        ViewGroup.LayoutParams leftParam = rightDrawer.getLayoutParams();
        leftParam.width = screenWidth;
        rightDrawer.setLayoutParams(leftParam);

        ViewGroup.LayoutParams rightParam = leftDrawer.getLayoutParams();
        rightParam.width = screenWidth;
        leftDrawer.setLayoutParams(rightParam);

        // getRefreshableView returns the ListView inside each PullToRefreshListView; the pull
        // gesture stays on the outer view while header, adapter and scroll listener go on the
        // inner one.
        userListView = userRefreshView.getRefreshableView();
        conversationListView = conversationRefreshView.getRefreshableView();

        // Both pages are inflated here rather than taken from the content layout, so their
        // children must be looked up on the page views, not on the activity.
        userSearchView = inflate(R.layout.seek_user_search);
        conversationSearchView = inflate(R.layout.seek_conversation_search);

        tvWoman = (TextView) userSearchView.findViewById(R.id.tv_woman);
        tvMan = (TextView) userSearchView.findViewById(R.id.tv_man);
        tvUnlimited = (TextView) userSearchView.findViewById(R.id.tv_unlimited);
        layGeneration = userSearchView.findViewById(R.id.lay_generation);
        tvGeneration = (TextView) userSearchView.findViewById(R.id.tv_generation);

        layConstellation = userSearchView.findViewById(R.id.lay_constellation);
        tvConstellation = (TextView) userSearchView
                .findViewById(R.id.tv_constellation);
        layOrientation = userSearchView.findViewById(R.id.lay_orientation);
        tvOrientation = (TextView) userSearchView.findViewById(R.id.tv_orientation);
        layArea = userSearchView.findViewById(R.id.lay_area);
        tvArea = (TextView) userSearchView.findViewById(R.id.tv_area);
        layInterest = userSearchView.findViewById(R.id.lay_interest);
        tvInterest = (TextView) userSearchView.findViewById(R.id.tv_interest);
        gvInterest = (GridView) userSearchView.findViewById(R.id.gv_interest);
        layConversation = userSearchView.findViewById(R.id.lay_conversation);
        ivConfirm = (ImageView) userSearchView.findViewById(R.id.tv_confirm);
        tvConversation = (TextView) userSearchView
                .findViewById(R.id.tv_conversation);

        gvTerm = (GridView) conversationSearchView.findViewById(R.id.gv_term);

        // The add order fixes the page indexes: user page 0, keyword page 1, the values tabIndex
        // and setCurrentItem use.
        pageViews.add(userSearchView);
        pageViews.add(conversationSearchView);

        SeekPagerAdapter pagerAdapter = new SeekPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Only tab 1 needs a switch here; otherwise the pager keeps its first page.
        if (tabIndex == 1) {
            switchToKeywordTab();
        }
    }

    @Override
    public void initData() {
        filterBarHeight = getResources().getDimensionPixelSize(
                R.dimen.search_tag_height);

        sexLimits = getResources().getStringArray(R.array.sex_limit);
        constellationLimits = getResources().getStringArray(
                R.array.constellations_limit);
        orientationLimits = getResources().getStringArray(
                R.array.sexual_orientation_limit);
        // Traced: AGE_SIZE 88 gives 89 slots; i = 0 writes "12" at index 1, and i = 87 writes "99"
        // at index 88.
        ageOptions = new String[AGE_SIZE + 1];
        ageOptions[0] = "不限";
        for (int i = 0; i < AGE_SIZE; i++) {
            ageOptions[i + 1] = "" + (MIN_AGE + i);
        }

        // getProvinces must return a non-null list that accepts add, since addAreaPlaceholder
        // inserts at index 0 of this same list.
        provinces = provinceLoader.getProvinces();
        addAreaPlaceholder();

        // The user page grid shows the chosen interests; the popup grid used for picking is built
        // in showInterestPicker.
        interestSelectedAdapter = new InterestTagAdapter(activity, selectedInterests);
        gvInterest.setAdapter(interestSelectedAdapter);

        keywordAdapter = new KeywordAdapter(activity, keywordList);
        gvTerm.setAdapter(keywordAdapter);

        // The conversation list and the user list each get their own inflated header view. Each
        // header must be added before setAdapter on its list, so this order matters.
        View headerView = inflate(R.layout.conversation_search_result_head);
        conversationListView.addHeaderView(headerView);

        conversationAdapter = new GroupItemAdapter(activity, conversations);
        conversationListView.setAdapter(conversationAdapter);

        userListView.addHeaderView(inflate(R.layout.conversation_search_result_head));

        userResultAdapter = new VisitProfileAdapter(activity, visitLogs);
        userResultAdapter.setViewType(2);
        userListView.setAdapter(userResultAdapter);
    }

    /**
     * Puts a "不限" province with id -1 at index 0, holding one city with id -1 and an empty name.
     * The area picker therefore lists it first, and submit maps id -1 back to empty strings. Since
     * that city's name is already empty, sending its name gives the same empty city value.
     */
    private void addAreaPlaceholder() {

        Province ss = new Province();
        ss.setProvinceId(-1);
        ss.setProvinceName("不限");
        City cc = new City();
        cc.setCityId(-1);
        cc.setCityName("");
        List<City> cities = new ArrayList<City>();
        cities.add(cc);
        ss.setCities(cities);
        provinces.add(0, ss);
    }

    @Override
    public void setListener() {
        // Two listener instances, but both read and write the activity's scrolling and
        // lastScrollY, so dragging either list moves the same tab bar.
        conversationListView.setOnScrollListener(new SeekScrollListener());
        userListView.setOnScrollListener(new SeekScrollListener());

        // The activity itself is the click listener; onClick dispatches on the view id.
        layConstellation.setOnClickListener(this);
        layGeneration.setOnClickListener(this);
        layArea.setOnClickListener(this);
        layInterest.setOnClickListener(this);
        layConversation.setOnClickListener(this);
        layOrientation.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);

        tvWoman.setOnClickListener(this);
        tvMan.setOnClickListener(this);
        tvUnlimited.setOnClickListener(this);
        ivTabLeft.setOnClickListener(this);
        ivTabRight.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        ivFiltrate.setOnClickListener(this);


        gvTerm.setOnItemClickListener(new KeywordItemClickListener(this));
        etSearch.addTextChangedListener(new SearchInputWatcher(this));
        // A click on the search box, not just gaining focus, goes to the history toggle listener.
        etSearch.setOnClickListener(new HistoryToggleClickListener(this));
        viewPager.setOnPageChangeListener(new SeekPageChangeListener(this));

        conversationRefreshView.setOnRefreshListener(new SeekRefreshListener(this));
        // The user list gets a load-more listener and the conversation list a refresh listener,
        // each on its own pull gesture.
        userRefreshView.setOnRefreshListener(new SeekLoadMoreListener(this));
        // A View keeps one OnClickListener, so for these two views whichever of this method and
        // initHistoryPopup runs last decides the handler.
        tvClearHistory.setOnClickListener(new SeekClearListener(this));
        tvCloseHistory.setOnClickListener(new SeekHideListener(this));
        conversationListView.setOnItemClickListener(new ConversationItemClickListener(this));
    }

    private void initHistoryPopup() {
        // SEARCH HISTORY POPUP
        historyList = (ListView) findViewById(R.id.lv_history);
        // Inflated with a null parent, so the layout_* attributes on the footer's root are not
        // applied.
        View footer = LayoutInflater.from(this).inflate(
                R.layout.group_search_new_history_footer, null);
        tvClearHistory = (TextView) footer.findViewById(R.id.tvClearHistory);
        tvCloseHistory = (TextView) footer.findViewById(R.id.tvClose);

        historyPopupLayout = (RelativeLayout) findViewById(R.id.rl_popuwindow_searchhistory);

        // The footer is added before setAdapter, which older ListView versions require.
        historyList.addFooterView(footer);
        historyAdapter = new HistoryAdapter(this, searchHistory);
        historyList.setAdapter(historyAdapter);

        tvCloseHistory.setOnClickListener(this);
        tvClearHistory.setOnClickListener(this);
        // Giving the overlay a click listener makes it clickable, so taps on it are consumed
        // instead of reaching views beneath; onClick has no case for its id.
        historyPopupLayout.setOnClickListener(this);
        historyList
                .setOnItemClickListener(new GroupSearchHistoryItemClickListener(this));
    }

    /**
     * Resets the screen to the user tab: hides the history overlay, runs the iv_filtrate branch of
     * onClick to show the tab bar and close any drawer, selects page 0, highlights the left tab
     * and clears the search box.
     */
    final void switchToUserTab() {
        hide(historyPopupLayout);
        onClick(ivFiltrate);
        tabIndex = 0;

        viewPager.setCurrentItem(tabIndex);
        ivTabLeft.setImageResource(R.drawable.ic_user_search_press);
        tvTabLeft.setTextColor(getResources().getColor(R.color.theme));
        ivTabRight.setImageResource(R.drawable.ic_conversation_search_normal);
        tvTabRight.setTextColor(getResources().getColor(R.color.black));
        etSearch.setHint("搜索昵称");
        // setText fires the search box's text watcher like any edit.
        etSearch.setText("");
    }

    /**
     * Switches to the keyword tab (index 1), mirroring switchToUserTab. initView calls it when
     * the intent asks for currentIndex 1, so the page opens on that tab.
     */
    final void switchToKeywordTab() {
        hide(historyPopupLayout);
        onClick(ivFiltrate);
        tabIndex = 1;
        viewPager.setCurrentItem(tabIndex);
        ivTabLeft.setImageResource(R.drawable.ic_user_search_normal);
        tvTabLeft.setTextColor(getResources().getColor(R.color.black));
        ivTabRight.setImageResource(R.drawable.ic_conversation_search_press);
        tvTabRight.setTextColor(getResources().getColor(R.color.theme));
        etSearch.setHint("搜索关键词");
        etSearch.setText("");
    }

    /**
     * Shared handler for every view registered with this; an id with no case does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the query, then resets the tab bar and drawers through the iv_filtrate case.
            case R.id.iv_cancle:
                etSearch.setText("");
                onClick(ivFiltrate);
                break;
            case R.id.btn_search:
                // Tab 0 runs the filtered user search from page 1; tab 1 runs a keyword search.
                if (tabIndex == 0) {
                    submit();
                } else {
                    keyword = etSearch.getText().toString().trim();
                    // The toast does not return, so the steps below still run, and the search goes
                    // out with the empty keyword.
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请输入关键字后搜索");
                    }
                    // Focus is cleared and the cancel icon hidden here, but
                    // searchKeywordFirstPage, called below with category 0, sets the text again
                    // and shows the icon for a non-empty keyword.
                    etSearch.clearFocus();
                    ivCancel.setVisibility(View.GONE);
                    // Hides the soft keyboard through the search box's window token.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

                    // 从第一页加载
                    searchKeywordFirstPage(0, keyword);

                    // 事件统计
                    ImageUtils.trackUmengEvent(activity,
                            "Discover_Search");

                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_tab_left:
                switchToUserTab();
                break;
            case R.id.iv_tab_right:
                switchToKeywordTab();
                break;
            case R.id.text_button:
                submit();
                break;
            // Resets the chrome: tab bar shown, any open drawer closed, filter icon hidden; other
            // methods call onClick(ivFiltrate) to reuse this.
            case R.id.iv_filtrate:
                show(tabBar);
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
                hide(ivFiltrate);
                break;

            // The three sex buttons act as a radio group: the chosen one is disabled and the other
            // two enabled. sexFilter becomes "0" for tv_woman, "1" for tv_man and "" for
            // tv_unlimited, and is sent as the sex parameter.
            case R.id.tv_woman:
                tvWoman.setEnabled(false);
                tvMan.setEnabled(true);
                tvUnlimited.setEnabled(true);
                sexFilter = "0";
                break;

            case R.id.tv_man:
                tvWoman.setEnabled(true);
                tvMan.setEnabled(false);
                tvUnlimited.setEnabled(true);
                sexFilter = "1";
                break;
            case R.id.tv_unlimited:
                tvWoman.setEnabled(true);
                tvMan.setEnabled(true);
                tvUnlimited.setEnabled(false);

                sexFilter = "";
                break;
            case R.id.lay_generation:
                setAgePicker();
                break;

            case R.id.lay_constellation:
                showConstellationPicker();
                break;

            case R.id.lay_orientation:
                showOrientationPicker();
                break;
            case R.id.lay_area:
                showAreaPicker();
                break;
            case R.id.lay_interest:
                showInterestPicker();
                break;
            case R.id.lay_conversation:
                // Request code 100 is matched in onActivityResult, which stores the returned
                // Conversation on tvConversation.
                Intent intent = new Intent(activity,
                        JoinedConversationsActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_confirm:
                submit();
                break;
        }
    }

    /**
     * Builds a new dialog each time, pre-selected on the orientation text shown now, with null for
     * the second item list and selection.
     */
    private void showOrientationPicker() {
        orientationPopup = new WheelPickerDialog(this);
        orientationPopup.setItems(orientationLimits, null);
        orientationPopup.setOnConfirmListener(new SeekSearchValueListener(this));
        String hint = tvOrientation.getText().toString();
        orientationPopup.showSelected(hint, null);
    }

    /**
     * Builds the same user query as submit but keeps pageIndex as it is, and hands the reply to
     * VisitProfileCallBack. With hasMore false it sends nothing, posts message 1 to the handler
     * after 1000 ms and shows a toast.
     */
    public void searchMoreUser() {
        if (!hasMore) {
            handler.sendEmptyMessageDelayed(1, 1000);
            showToast("无更多数据");
            return;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", UserSession.getCurrentUserId());
        requestParams.put("longitude", UserSession.longitude);
        requestParams.put("latitude", UserSession.latitude);
        requestParams.put("sex", sexFilter);

        // The raw text, untrimmed, is sent as nickName whenever it is not empty.
        String name = etSearch.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            requestParams.put("nickName", name);
        }

        // textOrEmpty turns null or "不限" into an empty constellation.
        String constellation = textOrEmpty(tvConstellation.getText());
        requestParams.put("constellation", constellation);
        requestParams.put("orientation",
                OrientationUtils.parseOrientationCode(tvOrientation.getText()
                        .toString()));

        // Bounds default to 0 and 100, and a "不限" maximum counts as 100. age2 takes the maximum
        // only when it is not below age1: "30" with "20" sends 30 and 100, "20" with "30" sends 20
        // and 30. A parse failure keeps the values set before it.
        int age1 = 0;
        int age2 = 100;
        try {
            if (!"不限".equals(ageMin)) {
                age1 = Integer.parseInt(ageMin);
            }
            int max;
            if (!"不限".equals(ageMax)) {
                max = Integer.parseInt(ageMax);
            } else {
                max = 100;
            }

            if (age1 <= max) {
                age2 = max;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        requestParams.put("age1", age1);
        requestParams.put("age2", age2);

        // As in submit(), a province with id -1 is the "不限" placeholder and is sent as an empty
        // string.
        if (city != null) {
            // The placeholder city has an empty name, so sending its name gives the same empty
            // value submit sends for id -1.
            requestParams.put("city", city.getCityName());
        } else {
            requestParams.put("city", "");
        }
        if (province != null && province.getProvinceId() != -1) {
            requestParams.put("province", province.getProvinceName());
        } else {
            requestParams.put("province", "");
        }
        if (isCorrect(selectedInterests)) {
            String interest = UserInterest.listToString(selectedInterests);
            requestParams.put("interest", interest);
        } else {
            requestParams.put("interest", "");
        }
        // cid is added only when a conversation was picked; otherwise the parameter is left out.
        if (tvConversation.getTag() != null) {
            Conversation c = (Conversation) tvConversation.getTag();
            requestParams.put("cid", c.getCid());
        }

        requestParams.put("page", pageIndex);
        requestParams.put("pageSize", 20);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.searchUserProfilePhp,
                requestParams.toMap());
        httpClient.get(url, new VisitProfileCallBack(this, true));
    }

    /**
     * Runs a new filtered user search from page 1 and passes the reply to SearchVisitLogCallBack;
     * a non-blank nickname is also saved to history.
     */
    @Override
    public void submit() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userid", UserSession.getCurrentUserId());
        requestParams.put("longitude", UserSession.longitude);
        requestParams.put("latitude", UserSession.latitude);
        requestParams.put("sex", sexFilter);
        String name = etSearch.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            requestParams.put("nickName", name);
            // 记录昵称检索历史
            if (name.trim().length() > 0) {
                GroupSearchHistory history = new GroupSearchHistory(name, 1);
                searchHistoryStore.saveSearchHistory(history);
            }
        }

        String constellation = textOrEmpty(tvConstellation.getText());
        requestParams.put("constellation", constellation);
        requestParams.put("orientation",
                OrientationUtils.parseOrientationCode(tvOrientation.getText().toString()));

        // Same age rule as searchMoreUser: "不限" gives 0 or 100, and a maximum below the minimum
        // leaves age2 at 100.
        int age1 = 0;
        int age2 = 100;
        try {
            if (!"不限".equals(ageMin)) {
                age1 = Integer.parseInt(ageMin);
            }
            int max;
            if (!"不限".equals(ageMax)) {
                max = Integer.parseInt(ageMax);
            } else {
                max = 100;
            }

            if (age1 <= max) {
                age2 = max;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        requestParams.put("age1", age1);
        requestParams.put("age2", age2);

        // A city or province with id -1 is the "不限" placeholder from addAreaPlaceholder and is
        // sent as an empty string, the same as having no selection.
        if (city != null) {
            if (city.getCityId() == -1) {
                requestParams.put("city", "");
            } else {
                requestParams.put("city", city.getCityName());
            }
        } else {
            requestParams.put("city", "");
        }
        if (province != null) {
            if (province.getProvinceId() == -1) {
                requestParams.put("province", "");
            } else {
                requestParams.put("province", province.getProvinceName());
            }
        } else {
            requestParams.put("province", "");
        }

        if (isCorrect(selectedInterests)) {
            String interest = UserInterest.listToString(selectedInterests);
            requestParams.put("interest", interest);
        } else {
            requestParams.put("interest", "");
        }

        if (tvConversation.getTag() != null) {
            Conversation c = (Conversation) tvConversation.getTag();
            requestParams.put("cid", c.getCid());
        }

        // 从第一页加载
        pageIndex = 1;
        // pageIndex is shared with searchMoreUser, which sends whatever value it holds when it
        // runs.
        requestParams.put("page", pageIndex);
        requestParams.put("pageSize", 20);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.searchUserProfilePhp,
                requestParams.toMap());
        httpClient.get(url, new SearchVisitLogCallBack(this, true));
    }

    /**
     * Pre-selects the constellation shown now; SeekSearchTextListener receives the choice.
     */
    private void showConstellationPicker() {
        constellationPopup = new WheelPickerDialog(this);
        constellationPopup.setItems(constellationLimits, null);
        constellationPopup.setOnConfirmListener(new SeekSearchTextListener(this));
        String selected = tvConstellation.getText().toString();
        constellationPopup.showSelected(selected, null);
    }

    private void showSexPicker() {
        sexPopup = new WheelPickerDialog(this);
        sexPopup.setItems(sexLimits, null);
        sexPopup.setOnConfirmListener(new NoOpValueListener(this));
        sexPopup.showSelected("", null);
    }

    /**
     * Both wheels list ageOptions, so either end can be "不限" or 12 to 99; the dialog opens on the
     * current ageMin and ageMax, and AgeRangeListener receives the pair.
     */
    private void setAgePicker() {
        agePopup = new WheelPickerDialog(this);
        agePopup.setItems(ageOptions, ageOptions);
        agePopup.setOnConfirmListener(new AgeRangeListener(this));
        agePopup.showSelected(ageMin, ageMax);
    }

    private void showNicknameInput() {
        DialogUtils.showEditorDialog(activity, "输入要查找的昵称", "取消", "确定",
                "输入昵称", 20, new EditDialogClickListener(this));
    }

    /**
     * Does nothing while provinces is null or empty. With no province chosen, the city column
     * comes from provinces.get(0), which after addAreaPlaceholder is the "不限" province with its
     * one empty-named city. Null names tell the dialog nothing is chosen yet.
     */
    private void showAreaPicker() {
        if (provinces != null && provinces.size() > 0) {
            List<City> cities = null;
            if (province != null) {
                cities = province.getCities();
            } else {
                cities = provinces.get(0).getCities();
            }

            areaPopup = new AddressPickerDialog(this);
            areaPopup.setAddressData(provinces, cities);
            areaPopup.setOnAddressSelectedListener(new LocationPickListener(this));
            String provinceName = null;
            if (province != null) {
                provinceName = province.getProvinceName();
            }
            String cityName = null;
            if (city != null) {
                cityName = city.getCityName();
            }
            areaPopup.showWithSelection(province, provinceName, cityName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK, such as a back press, leaves every filter unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_INTEREST_LIST:
                    if (intent != null) {
                        String listString = intent
                                .getStringExtra("stringInterests");
                        // The extra is a comma-separated list. A null or empty parse keeps the
                        // previous selection, and tvInterest is hidden while any interest is
                        // chosen.
                        List<UserInterest> list = UserInterest.stringToList(listString,
                                ",");
                        if (list != null && list.size() > 0) {
                            selectedInterests.clear();
                            selectedInterests.addAll(list);
                            interestSelectedAdapter.notifyDataSetChanged();
                            if (selectedInterests.size() > 0) {
                                tvInterest.setVisibility(View.GONE);
                            } else {
                                tvInterest.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                case 100:
                    // A returned Conversation sets its topic as text and itself as tag; a missing
                    // one clears both, which drops cid from later searches.
                    Conversation c = (Conversation) intent
                            .getSerializableExtra("conversation");
                    if (c != null) {
                        tvConversation.setText(c.getConversationTopic());
                        tvConversation.setTag(c);
                    } else {
                        tvConversation.setText("");
                        tvConversation.setTag(null);

                    }
                    break;
            }
        }
    }

    /**
     * Maps null and the "不限" option to "" and trims anything else, so " Leo " becomes "Leo".
     */
    private String textOrEmpty(CharSequence chars) {
        if (chars == null || "不限".equals(chars)) {
            return "";
        }
        return chars.toString().trim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the page comes back to the front, so the keyword grid refreshes after
        // another activity closes.
        loadSearchHistory();
    }

    /**
     * Runs on every onResume. Cached keywords replace the contents of keywordList, and a fresh
     * fetch then runs in the background. With no cache, the keywords are
     * fetched and the callback fills the grid.
     */
    private void loadSearchHistory() {

        List<GroupSearchKeyword> cacheLabels = keywordStore
                .loadCachedKeywords();
        if (isCorrect(cacheLabels)) {
            keywordList.clear();
            CollectionUtils.addAll(keywordList, cacheLabels);
            keywordAdapter.refresh();

            // Get latest tag in background
            keywordStore.fetchCategories();
        } else {

            // Get tags on server and display them on interface
            keywordStore.fetchCategoriesThen(new GroupSearchKeywordCallback(this));
        }
    }

    /**
     * Posts a keyword search at the current pageIndex, with ConversationLoadMoreCallBack handling
     * the reply. It echoes the keyword into the search box, puts the cursor at its end and shows
     * the cancel icon when it is not empty. keyword must not be null, since trim is called on it.
     */
    final void searchKeyword(int categoryId, String keyword) {
        super.loadNetworkConnected();
        // setText fires the search box's text watcher.
        etSearch.setText(keyword);
        etSearch.clearFocus();
        ivCancel.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setSelection(keyword.length());
            ivCancel.setVisibility(View.VISIBLE);
        }
        RequestParams params = new RequestParams();
        // type is fixed at 1, and categoryid and generation at 0; only category carries the
        // caller's categoryId.
        params.put("type", 1);
        params.put("userId", UserSession.getCurrentUserId());
        params.put("keywords", keyword);
        params.put("page", pageIndex);
        params.put("pageSize", 20);
        params.put("categoryid", 0);
        params.put("category", categoryId);
        params.put("generation", 0);
        if (keyword.trim().length() > 0) {
            GroupSearchHistory history = new GroupSearchHistory(keyword);
            searchHistoryStore.saveSearchHistory(history);
        }
        String url = ApiUrls.buildDefaultUrl(ApiUrls.searchPhp);
        httpClient.post(url, params.toRequestBody(),
                new ConversationLoadMoreCallBack(this, true));
    }

    /**
     * Same request as searchKeyword but from page 1, with the keyword also given to
     * KeywordSearchCallBack; btn_search calls it with category 0.
     */
    final void searchKeywordFirstPage(int categoryId, String keyword) {
        super.loadNetworkConnected();
        // Reset before the params are built, since page is read from pageIndex.
        pageIndex = 1;
        etSearch.setText(keyword);
        etSearch.clearFocus();
        ivCancel.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setSelection(keyword.length());
            ivCancel.setVisibility(View.VISIBLE);
        }
        RequestParams params = new RequestParams();
        params.put("type", 1);
        params.put("page", pageIndex);
        params.put("pageSize", 20);
        params.put("userId", UserSession.getCurrentUserId());
        params.put("keywords", keyword);
        params.put("categoryid", 0);
        params.put("category", categoryId);
        params.put("generation", 0);
        if (keyword.trim().length() > 0) {
            GroupSearchHistory history = new GroupSearchHistory(keyword);
            searchHistoryStore.saveSearchHistory(history);
        }
        String url = ApiUrls.buildDefaultUrl(ApiUrls.searchPhp);
        httpClient.post(url, params.toRequestBody(), new KeywordSearchCallBack(
                this, true, keyword));
    }

    /**
     * Builds a popup from the bottom with its own interest grid, starts the interest request and
     * shows the popup over the whole window.
     */
    private void showInterestPicker() {
        final View contentView = LayoutInflater.from(activity).inflate(
                R.layout.interest_pick_view, null);
        TextView tvEnsure = (TextView) contentView.findViewById(R.id.tv_ensure);
        // From here on gvInterest refers to the popup's grid; the user page grid keeps the adapter
        // set in initData.
        gvInterest = (GridView) contentView.findViewById(R.id.gv_interest);

        // Only starts a request whose reply goes to UserInterestCallBack; the listeners below are
        // attached right after.
        loadInterests();

        tvEnsure.setOnClickListener(new ConfirmSelectClickListener(this));
        gvInterest
                .setOnItemClickListener(new UserInterestItemClickListener(this));

        interestPopup = new PopupWindow(contentView);

        contentView.setOnTouchListener(new PopupTouchListener(this, contentView));

        interestPopup.setAnimationStyle(R.style.popwin_move_bottom); // popupwindows动画的进入和退出
        // A fully transparent background drawable is set; PopupWindow needs a background for
        // outside touches to dismiss it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        interestPopup.setBackgroundDrawable(dw);
        interestPopup.setWidth(ViewPager.LayoutParams.MATCH_PARENT);
        interestPopup.setHeight(ViewPager.LayoutParams.WRAP_CONTENT);
        interestPopup.setFocusable(true);

        // Anchored to the window's root view at the bottom, with no offset.
        View rootView = activity.findViewById(android.R.id.content)
                .getRootView();
        interestPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * GET of the interest list; UserInterestCallBack handles the reply.
     */
    private void loadInterests() {
        String url = ApiUrls.buildDefaultUrl(ApiUrls.getUserInterestInfoDdPhp);
        httpClient.get(url, new UserInterestCallBack(this, true));
    }

    /**
     * Slides the tab bar up by filterBarHeight while fading it out over 300 ms; fillAfter keeps it
     * at the end position once the animation stops.
     */
    private void hideFilterBar() {
        filterVisible = false;

        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -1
                * filterBarHeight);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(300);
        animation.setFillAfter(true);
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setInterpolator(new AccelerateInterpolator());
        alpha.setDuration(300);
        alpha.setFillAfter(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alpha);

        tabBar.setAnimation(animationSet);
        animationSet.setFillAfter(true);
        // 动画的执行，还需调用函数开始执行动画
        animationSet.start();
    }

    /**
     * Counterpart of hideFilterBar: moves the bar down by filterBarHeight from its laid-out
     * position while fading it in over 300 ms.
     */
    private void showFilterBar() {
        filterVisible = true;
        AnimationSet animationSet = new AnimationSet(true);
        // float fromX, float toX, float fromY, float toY
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                filterBarHeight);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(300);
        animation.setFillAfter(true);

        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setInterpolator(new AccelerateInterpolator());
        alpha.setDuration(300);
        alpha.setFillAfter(true);

        animationSet.addAnimation(animation);
        animationSet.addAnimation(alpha);

        tabBar.setAnimation(animationSet);
        animationSet.setFillAfter(true);
        // 动画的执行，还需调用函数开始执行动画
        animationSet.start();
    }

    /**
     * scrolling is true only during a finger drag, and lastScrollY holds the first visible item
     * from the last direction change; both lists share these fields.
     */
    private boolean filterVisible = true;
    private boolean scrolling = false;
    private int lastScrollY = 0;
    String sexFilter = "";
    /**
     * Result rows for the user search, shown by userResultAdapter below the user list header.
     */
    List<VisitProfileLog> visitLogs = new ArrayList<>();
    VisitProfileAdapter userResultAdapter;

    /**
     * RefreshHandler gets the activity; searchMoreUser posts message 1 to it when there is no more
     * data.
     */
    Handler handler = new RefreshHandler(this);

    /**
     * Toggles the tab bar by scroll direction during finger drags only; a fling clears scrolling,
     * so flung movement changes nothing until the next drag.
     */
    class SeekScrollListener implements OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case OnScrollListener.SCROLL_STATE_IDLE:
                    // 执行停止效果
                    scrolling = false;
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    }
                    // Coming to rest with item 0 at the top always brings the tab bar back.
                    if (view.getFirstVisiblePosition() == 0) {
                        show(tabBar);
                    }
                    break;
                case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    scrolling = true;
                    break;
                case OnScrollListener.SCROLL_STATE_FLING:
                    scrolling = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Traced: lastScrollY 3 with firstVisibleItem 5 hides the bar and stores 5, and then 4
            // shows it and stores 4. Equal values return early and leave lastScrollY as it is.
            // Hiding also needs a first visible position above 0, so the bar is never hidden at
            // the top.
            if (scrolling) {
                if ((firstVisibleItem > lastScrollY)
                        && view.getFirstVisiblePosition() > 0) {
                    hide(tabBar);
                } else if (firstVisibleItem < lastScrollY) {
                    show(tabBar);
                } else {
                    return;
                }
                lastScrollY = firstVisibleItem;
            }
        }
    }
}
