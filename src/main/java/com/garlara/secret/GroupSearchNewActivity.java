/*
 * Searches conversations by keyword, category and sort order and shows the results in a
 * pull-to-refresh list. Results can also be opened from the list, and recent keywords are kept in
 * a history list. search() starts again from page one: it filters the keyword, stores it in the
 * history service, fetches the results and replaces the list, then caches the raw response in a
 * per-user file. loadLocalData() shows that cached response again on resume. Pulling up calls
 * searchMore(), which appends the next page while pageIndex is below totalPage. The static
 * conversationType and isNeedRefresh are shared by every instance, so setConversationType() can
 * make the next onResume run a fresh search.
 */
package com.garlara.secret;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.Helper;
import com.garlara.secret.adapter.GroupAdapter;
import com.garlara.secret.adapter.GroupSearchHistoryAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.GroupSearchHistory;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.service.GroupSearchHistoryService;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Receives the pull-to-refresh callbacks of refresh_lvConversation, and the view clicks registered
 * with setOnClickListener(this) arrive in onClick.
 */
public class GroupSearchNewActivity extends IlunActivity implements
		OnRefreshListener2<ListView> {

	@ViewInject(id = R.id.refresh_lvConversation)
	private PullToRefreshListView refresh_lvConversation;

	@ViewInject(id = R.id.tab_totalConversation)
	private TextView tab_totalConversation;

	@ViewInject(id = R.id.tab_releaseDate)
	private TextView tab_releaseDate;

	@ViewInject(id = R.id.tab_conversationHot)
	private TextView tab_conversationHot;

	/**
	 * The inner ListView taken from refresh_lvConversation in initView; its item positions include
	 * the pull-to-refresh header row.
	 */
	private ListView lvConversation;

	private ListView lv_history;

	/**
	 * An in-layout history panel, not a PopupWindow; it is always shown and hidden together with
	 * the view_mengban overlay.
	 */
	private RelativeLayout rl_popuwindow_searchhistory;

	private GroupSearchHistoryAdapter searchHistoryAdapter;

	@ViewInject(id = R.id.img_tab_totalConversation)
	private ImageView img_tab_totalConversation;

	@ViewInject(id = R.id.et_search)
	private EditText et_search;

	@ViewInject(id = R.id.iv_cancle)
	private ImageView iv_cancle;

	@ViewInject(id = R.id.lay_result_empty)
	private TextView lay_result_empty;

	private TextView tv_totalConversation;

	private TextView tv_normalConversation;

	private TextView tv_radioConversation;

	/**
	 * Drop-down popup that holds the three category choices tv_totalConversation,
	 * tv_radioConversation and tv_normalConversation.
	 */
	private PopupWindow window;
	private TextView tvClearHistory;
	private TextView tvClose;

	/**
	 * Backs conversationAdapter and is only changed in place (clear/addAll), so the adapter keeps
	 * seeing the same list object.
	 */
	private List<Conversation> lstConversation = new ArrayList<Conversation>();

	private GroupAdapter conversationAdapter;

	@ViewInject(id = R.id.btn_search)
	private View btn_search;
	@ViewInject(id = R.id.view_mengban)
	private View view_mengban;

	// 检索参数封装
	private int orderType = 0;// 发布时间排序
	// 关键词
	private String keyword = "";

	/**
	 * Static, so the chosen category outlives this activity and is shared by every instance;
	 * values are the CONVERSATIONTYPE_* constants.
	 */
	public static int conversationType = 0;
	private Conversation conversation;

	// 检索参数，由弹窗封装
	private final int CONVERSATIONTYPE_TOTAL = 0;
	private final int CONVERSATIONTYPE_RADIO = 1;
	private final int CONVERSATIONTYPE_NORMAL = 2;

	private final int QUERYTYPE_REALEASEDATE = 0;
	private final int QUERYTYPE_HOST = 1;
	private final int COVERSATION_MAX_COUNT = 50;
	private View layout_search_bar;
	private List<GroupSearchHistory> lstSearchHistroy = new ArrayList<GroupSearchHistory>();
	private GroupSearchHistoryService historyService;
	/**
	 * Appending the user id gives each user a separate cache; the name is passed through
	 * FileUtils.getMD5 before it is used as a file name.
	 */
	private final String CONVERSATION_SEARCH_FILENAME = "CONVERSATION_SEARCH_FILENAME"
			+ Client.getUserId();
	/**
	 * Cleared when a result is opened, so that coming back from it does not repeat the search.
	 */
	public boolean isRefresh = true;
	/**
	 * Static flag set by setConversationType and onCreate and cleared by search/searchMore; when
	 * true, onResume searches even if isRefresh is false.
	 */
	private static boolean isNeedRefresh = false;

	private ConversationExcutor excutor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.group_search_new);
        // excutor and historyService are created first because list clicks and the history panel
        // use them.
        excutor = new ConversationExcutor(this);
        historyService = new GroupSearchHistoryService(this);
		// setListener dereferences the popup's category views and the history footer's tvClose and
		// tvClearHistory, so these two builders must have run before listeners are attached.
		initSearchConditionPopuWindow();
		initSearchHistory();
		init();
		// Ensures that the first onResume after creation loads the cache and searches.
		isNeedRefresh = true;
        layout_search_bar=findViewById(R.id.layout_search_bar);
        
	}

	@Override
	protected void onResume() {
		super.onResume();
		showConversationTab();
		// Example: after returning from an opened result, isRefresh is false and isNeedRefresh is
		// false, so the list is only redrawn; if another screen called setConversationType(1)
		// meanwhile, isNeedRefresh is true and a full search runs.
		if ((pageIndex == 1 && isRefresh) || isNeedRefresh) {
			
			// Cached results are shown first, and search() then replaces them when the network
			// response arrives.
			loadLocalData();
			search(conversationType, orderType, keyword);
			isRefresh=true;
		} else {
			// Only redraws the current rows, which keeps any pages already appended by pull-up.
			conversationAdapter.notifyDataSetChanged();
			isRefresh = false;
		}

	}

	/**
	 * Restores the last successful first-page response, resetting pageIndex to 1 and totalPage
	 * from that response.
	 */
	private void loadLocalData(){
		String json = FileUtils.readFile(FileUtils
                .getMD5(CONVERSATION_SEARCH_FILENAME));

		// A missing or empty cache file, or a response that fails isCorrect, leaves the list
		// untouched.
		if (!TextUtils.isEmpty(json)) {
			HttpData data = new HttpData(json);
			if (data.isCorrect()) {
				pageIndex = 1;
				totalPage = data.getPageCount();
				
				lstConversation.clear();
				lstConversation.addAll(data.parseArray(Conversation.class));
				conversationAdapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void initView() {
		super.initView();
		lvConversation = refresh_lvConversation.getRefreshableView();
		// The divider height is set on the inner ListView because the refresh wrapper does not
		// draw the list itself.
		lvConversation.setDividerHeight(2);
	}

	/**
	 * Syncs the tab label with the static conversationType, which may have been changed from
	 * elsewhere; unknown values leave the label unchanged.
	 */
	private void showConversationTab() {
		switch (conversationType) {
		case CONVERSATIONTYPE_TOTAL:
			tab_totalConversation.setText("全部话题");
			break;
		case CONVERSATIONTYPE_RADIO:
			tab_totalConversation.setText("电台话题");
			break;
		case CONVERSATIONTYPE_NORMAL:
			tab_totalConversation.setText("普通话题");
			break;
		default:
			break;
		}
	}

	private void initSearchConditionPopuWindow() {
		View viewRoot = LayoutInflater.from(this).inflate(
				R.layout.group_search_new_condition, null);
		// The popup is inflated without a parent and sized by setWindowLayoutMode to full width
		// and content height.
		window = new PopupWindow(viewRoot);
		tv_totalConversation = (TextView) viewRoot
				.findViewById(R.id.tv_totalConversation);
		tv_radioConversation = (TextView) viewRoot
				.findViewById(R.id.tv_radioConversation);
		tv_normalConversation = (TextView) viewRoot
				.findViewById(R.id.tv_normalConversation);

		window.setWindowLayoutMode(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		window.setAnimationStyle(R.style.popwin_fade_anim_style);
		// A background drawable is set along with outside-touchable and focusable so that a tap
		// outside the popup dismisses it.
		ColorDrawable dw = new ColorDrawable(0x0);
		window.setBackgroundDrawable(dw);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.update();
		window.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Every dismissal, whether by a category pick or an outside tap, restores the
				// collapsed arrow icon.
				img_tab_totalConversation
						.setImageDrawable(getResources().getDrawable(
								R.drawable.img_search_pre));
			}
		});
	}

	private void initSearchHistory() {
		lv_history = (ListView) findViewById(R.id.lv_history);
		View viewFooter = LayoutInflater.from(this).inflate(
				R.layout.group_search_new_history_footer, null);
		tvClearHistory = (TextView) viewFooter
				.findViewById(R.id.tvClearHistory);
		tvClose = (TextView) viewFooter.findViewById(R.id.tvClose);

		rl_popuwindow_searchhistory = (RelativeLayout) findViewById(R.id.rl_popuwindow_searchhistory);

		// The footer (clear/close buttons) becomes the last row, at index lstSearchHistroy.size().
		lv_history.addFooterView(viewFooter);
		searchHistoryAdapter = new GroupSearchHistoryAdapter(this,
                lstSearchHistroy);
		lv_history.setAdapter(searchHistoryAdapter);
	}

	@Override
	public void initData() {
		super.initData();
        // The adapter wraps lstConversation itself, so later clear/addAll calls on the list are
        // shown after notifyDataSetChanged.
        conversationAdapter = new GroupAdapter(this, lstConversation);
		conversationAdapter.setShowDescription(false);
		lvConversation.setAdapter(conversationAdapter);
	}

	@Override
	public void setListener() {
		super.setListener();

		lvConversation.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				isRefresh = false;
				// The header row shifts positions by one, so list position 1 maps to
				// lstConversation index 0.
				conversation = lstConversation.get(position - 1);
				excutor.isExsitAndJoinChat(conversation.getCid());
			}
		});
		refresh_lvConversation.setOnRefreshListener(this);

		tab_conversationHot.setOnClickListener(this);
		tab_releaseDate.setOnClickListener(this);
		tab_totalConversation.setOnClickListener(this);
		tv_normalConversation.setOnClickListener(this);
		tv_radioConversation.setOnClickListener(this);
		tv_totalConversation.setOnClickListener(this);
		iv_cancle.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		tvClose.setOnClickListener(this);
		tvClearHistory.setOnClickListener(this);
		rl_popuwindow_searchhistory.setOnClickListener(this);
		view_mengban.setOnClickListener(this);
		et_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap on the field reloads the latest five keywords; the panel and overlay
				// appear only when at least one exists.
				lstSearchHistroy.clear();
				lstSearchHistroy.addAll(historyService.findGroupSearchHistoryLastest5());
				searchHistoryAdapter.notifyDataSetChanged();
				if(lstSearchHistroy.size()>0){
					rl_popuwindow_searchhistory.setVisibility(View.VISIBLE);
					view_mengban.setVisibility(View.VISIBLE);
					rl_popuwindow_searchhistory.startAnimation(AnimationUtils.loadAnimation(GroupSearchNewActivity.this.getApplicationContext(),
							 android.R.anim.fade_in));
				}
				
			}
		});

		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String value = et_search.getText().toString().trim();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String value = et_search.getText().toString().trim();
				// The cancel icon is visible only while the trimmed text is non-empty; search()
				// relies on this when it sets the text.
				if (value != null && value.length() > 0) {
					iv_cancle.setVisibility(View.VISIBLE);
				} else {
					iv_cancle.setVisibility(View.GONE);
				}

			}
		});
		lv_history.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap on the footer row has position equal to the list size, so it is ignored
				// here; its buttons handle their own clicks.
				if (position >= lstSearchHistroy.size()) {
					return;
				}
				GroupSearchHistory history = lstSearchHistroy.get(position);
				if (history != null) {
					String value = history.getKeyWord();
					// keyword is stored so that later category, order or pull-up requests reuse
					// the chosen history entry.
					keyword = value;
					search(conversationType, orderType, value);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_search:
			// keyword is assigned before the empty check, so a blank submit still clears the
			// remembered keyword.
			keyword = et_search.getText().toString().trim();
			if (TextUtils.isEmpty(keyword)) {
				showToast("请输入关键字后搜索");
				return;
			}
			et_search.clearFocus();
			iv_cancle.setVisibility(View.GONE);
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); // 得到InputMethodManager的实例
			im.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
			search(conversationType, orderType, keyword);
			break;
		case R.id.iv_cancle:
			et_search.setText("");
			et_search.clearFocus();
			iv_cancle.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); // 得到InputMethodManager的实例
			imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
			keyword = "";
			// Clearing runs an unfiltered search with an empty keyword, which search() does not
			// save to history.
			search(conversationType, orderType, "");
			break;
		case R.id.view_mengban:
			hideSearchHistory();
			break;
		case R.id.tv_totalConversation:
			window.dismiss();
			// Picking the category that is already active only closes the popup and does not issue
			// a request.
			if (conversationType != CONVERSATIONTYPE_TOTAL) {
				conversationType = CONVERSATIONTYPE_TOTAL;
				tab_totalConversation.setText("全部话题");

				search(conversationType, orderType, keyword);
			}
			break;
		case R.id.tv_radioConversation:
			window.dismiss();
			if (conversationType != CONVERSATIONTYPE_RADIO) {
				conversationType = CONVERSATIONTYPE_RADIO;
				tab_totalConversation.setText("电台话题");
				search(conversationType, orderType, keyword);
			}
			break;
		case R.id.tv_normalConversation:
			window.dismiss();
			if (conversationType != CONVERSATIONTYPE_NORMAL) {
				conversationType = CONVERSATIONTYPE_NORMAL;
				tab_totalConversation.setText("普通话题");
				search(conversationType, orderType, keyword);
			}
			break;
		case R.id.tab_totalConversation:
			// The icon is first reset and then switched to the expanded arrow only if the popup
			// actually opened.
			window.showAsDropDown(tab_totalConversation);
			img_tab_totalConversation.setImageDrawable(getResources()
					.getDrawable(R.drawable.img_search_pre));
			if (window.isShowing()) {
				img_tab_totalConversation.setImageDrawable(getResources()
						.getDrawable(R.drawable.img_search_after));
			}
			// All three choices are reset to black before the active one is highlighted, so only
			// one ever shows the theme colour.
			tv_totalConversation.setTextColor(getResources().getColor(
					R.color.black));
			tv_radioConversation.setTextColor(getResources().getColor(
					R.color.black));
			tv_normalConversation.setTextColor(getResources().getColor(
					R.color.black));
			switch (conversationType) {
			case CONVERSATIONTYPE_TOTAL:
				tv_totalConversation.setTextColor(getResources().getColor(
						R.color.theme_pressed));
				break;
			case CONVERSATIONTYPE_RADIO:
				tv_radioConversation.setTextColor(getResources().getColor(
						R.color.theme_pressed));
				break;
			case CONVERSATIONTYPE_NORMAL:
				tv_normalConversation.setTextColor(getResources().getColor(
						R.color.theme_pressed));
				break;
			default:
				break;
			}
			break;
		case R.id.tab_releaseDate:// 按发布时间排序

			// orderType 0 sorts by release date and 1 by popularity; tapping the active tab does
			// nothing.
			if (orderType != 0) {
				orderType = 0;
				tab_conversationHot.setTextColor(getResources().getColor(
						R.color.black));
				tab_releaseDate.setTextColor(getResources().getColor(
						R.color.theme_pressed));
				search(conversationType, orderType, keyword);
			}

			break;
		case R.id.tab_conversationHot:// 按热点排序
			if (orderType != 1) {
				orderType = 1;
				tab_conversationHot.setTextColor(getResources().getColor(
						R.color.theme_pressed));
				tab_releaseDate.setTextColor(getResources().getColor(
						R.color.black));
				search(conversationType, orderType, keyword);
			}
			break;
		case R.id.rl_popuwindow_searchhistory:
			hideSearchHistory();
			img_tab_totalConversation.setImageDrawable(getResources()
					.getDrawable(R.drawable.img_search_pre));
			break;
		case R.id.tvClearHistory:
			// Both the stored history and the in-memory list are cleared, and the empty panel is
			// then hidden.
			historyService.deleteAll();
			lstSearchHistroy.clear();
			searchHistoryAdapter.notifyDataSetChanged();
			if (lstSearchHistroy.size() == 0) {
				hideSearchHistory();
			}
			break;
		case R.id.tvClose:
			hideSearchHistory();

			break;
		}
	}

	/**
	 * Acts only when the panel is visible, so repeated calls from search() do not replay the
	 * fade-out animation.
	 */
	private void hideSearchHistory() {
		if (rl_popuwindow_searchhistory.getVisibility() == View.VISIBLE) {
			rl_popuwindow_searchhistory.setVisibility(View.GONE);
			view_mengban.setVisibility(View.GONE);
			rl_popuwindow_searchhistory.startAnimation(AnimationUtils.loadAnimation(GroupSearchNewActivity.this.getApplicationContext(),
					 android.R.anim.fade_out));
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: with totalPage 3 and pageIndex 1, searchMore requests page 2; at pageIndex 3
		// the spinner is stopped through refreshHandler after 20 ms and a toast is shown.
		if (totalPage > pageIndex) {
			searchMore(conversationType, orderType, keyword);
		} else {
			refreshHandler.sendEmptyMessageDelayed(0, 20);
			showToast("没有更多相关信息了！");
		}

	}

	/**
	 * Ends the pull-to-refresh indicator for the no-more-pages case in onPullUpToRefresh.
	 */
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			refresh_lvConversation.onRefreshComplete();
		}
	};


	/**
	 * 搜索附加最近的搜索历史
	 * 
	 * @param conversationType
	 *            类型
	 * @param orderType
	 *            排序
	 * @param keyword
	 *            关键字
	 */
	private void search(int conversationType, int orderType, String keyword) {

		super.loadNetworkConnected();
		// Every new search starts again at page 1, so later pull-ups continue from the fresh
		// result set.
		pageIndex = 1;
		isNeedRefresh = false;
		hideSearchHistory();

		// The filtered keyword is the one that is displayed, sent to the server and saved to
		// history.
		final String filteredKeyword = Helper.StringFilter(keyword);
		// setText fires the TextWatcher; the cancel icon is then hidden and shown again only when
		// the filtered keyword is non-empty.
		et_search.setText(filteredKeyword);
		et_search.clearFocus();
		iv_cancle.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(filteredKeyword)) {
			et_search.setSelection(filteredKeyword.length());
			iv_cancle.setVisibility(View.VISIBLE);
		}
		// Unlike searchMore, this request sends no page or pageSize values.
		Params params = new Params();
		params.put("type", 1);
		params.put("userId", Client.getUserId());
		params.put("keywords", filteredKeyword);
		params.put("orderType", orderType);
		params.put("category", conversationType);

		// Only non-blank keywords are added to history.
		if (filteredKeyword.trim().length() > 0) {
			historyService.save(new GroupSearchHistory(filteredKeyword));

		}
		String url = ApiConstans.getUrl(ApiConstans.CONVERSATION_SEARCH,
				params.getParams());
		// The constructor argument is true only while no results are listed yet.
		fh.get(url, new UCallBack(lstConversation.size() <= 0) {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						HttpData data = new HttpData(t);
						if (data.isCorrect()) {
							// The raw response is cached under the same hashed name that
							// loadLocalData reads.
							FileUtils.saveData(t, FileUtils
                                    .getMD5(CONVERSATION_SEARCH_FILENAME));
							totalPage = data.getPageCount();
							lstConversation.clear();
							lstConversation.addAll(data
									.parseArray(Conversation.class));
							conversationAdapter.notifyDataSetChanged();
							// The empty-result label follows the list size after each successful
							// response.
							if (lstConversation.size() == 0) {
								lay_result_empty.setVisibility(View.VISIBLE);
							} else {
								lay_result_empty.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	/**
	 * 搜索不附带搜索历史
	 * 
	 * @param conversationType
	 *            类型
	 * @param queryType
	 *            排序
	 * @param keyword
	 *            关键字
	 */
	private void searchMore(int conversationType, int queryType, String keyword) {

		super.loadNetworkConnected();
		isNeedRefresh = false;

		Params params = new Params();
		params.put("type", 1);
		params.put("userId", Client.getUserId());
		params.put("keywords", keyword);
		params.put("orderType", orderType);
		params.put("category", conversationType);
		// Requests the page after pageIndex; pageIndex grows only on a correct response, so a
		// failed load retries the same page.
		params.put("page", pageIndex + 1);
		params.put("pageSize", PAGE_SIZE);
		String url = ApiConstans.getUrl(ApiConstans.CONVERSATION_SEARCH,
				params.getParams());

		fh.get(url, new UCallBack(false) {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// The refresh indicator is finished on failure as well, otherwise the list
						// would stay in its loading state.
						refresh_lvConversation.onRefreshComplete();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						// The indicator is finished before parsing, so it also stops when the
						// response fails isCorrect.
						refresh_lvConversation.onRefreshComplete();
						HttpData data = new HttpData(t);
						if (data.isCorrect()) {
							pageIndex++;
							lstConversation.addAll(data
									.parseArray(Conversation.class));
							conversationAdapter.notifyDataSetChanged();
							if (lstConversation.size() == 0) {
								lay_result_empty.setVisibility(View.VISIBLE);
							} else {
								lay_result_empty.setVisibility(View.GONE);
							}
						}
					}
				});
	}
	/**
	 * Sets the shared category for every instance; only an actual change sets isNeedRefresh, which
	 * makes the next onResume search again.
	 */
	public static void setConversationType(int type){
		if(conversationType!=type){
			conversationType=type;;
			isNeedRefresh =true;
		}
	}
}
