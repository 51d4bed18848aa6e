/*
 * Searches topics on a server by keyword, category and sort order, shows the results in a
 * pull-to-refresh list, and opens a chat when a result is tapped. Every new search goes through
 * search(). It resets to page one, saves non-blank keywords through the history service, replaces
 * the list, and caches the raw response in a file named from the user ID. searchMore() appends the
 * next page on pull-up. The category popup, the sort tabs, the clear icon and history entries all
 * call search() with the fields conversationType, orderType and keyword. onResume shows the cached
 * response first and then searches again, unless a result tap has cleared isRefresh.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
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
 * 话题搜索页面
 * 
 * @类名：GroupSearchActivityOld
 * @功能描述： 话题搜索页面
 * 
 */
public class GroupSearchActivityOld extends IlunActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
	/**
	 * Option rows inside the category popup; their text colour marks the current category.
	 */
	private TextView tv_totalConversation, tv_radioConversation, tv_normalConversation;
	private View layout_search_bar;

	private GroupAdapter conversationAdapter;
	private ConversationExcutor excutor;
	private ListView lvConversation;
	private PopupWindow window;
	/**
	 * Backing list shared with GroupAdapter. search() replaces its contents, searchMore() appends
	 * to it, and the result click reads from it by index.
	 */
	private List<Conversation> lstConversation = new ArrayList<Conversation>();
	private Conversation conversation;
	/**
	 * 0 sorts by release date and 1 by popularity; the value is sent as the orderType request
	 * parameter.
	 */
	private int orderType = 0;
	/**
	 * Kept in step with the search box by the TextWatcher, so popup and tab clicks search again
	 * with whatever text is currently typed.
	 */
	private String keyword = "";

	/**
	 * Static, so the chosen category is shared by every instance of this activity in the process;
	 * setConversationType writes it from outside.
	 */
	public static int conversationType = 0;
	/**
	 * Category codes are sent as the category parameter and also pick the tab label.
	 */
	private final int CONVERSATIONTYPE_TOTAL = 0;
	private final int CONVERSATIONTYPE_RADIO = 1;
	private final int CONVERSATIONTYPE_NORMAL = 2;
	private final int QUERYTYPE_REALEASEDATE = 0;
	private final int QUERYTYPE_HOST = 1;
	private final int COVERSATION_MAX_COUNT = 50;
	private ListView lv_history;
	private RelativeLayout rl_popuwindow_searchhistory;
	@ViewInject(id = R.id.lay_result_empty)
	private TextView lay_result_empty;
	@ViewInject(id = R.id.tab_totalConversation)
	private TextView tab_conversationType;
	@ViewInject(id = R.id.img_tab_totalConversation)
	private ImageView img_tab_totalConversation;
	@ViewInject(id = R.id.tab_conversationHot)
	private TextView tab_cHot;
	@ViewInject(id = R.id.tab_releaseDate)
	private TextView tab_rDate;
	@ViewInject(id = R.id.refresh_lvConversation)
	private PullToRefreshListView refresh_lvConversation;
	@ViewInject(id = R.id.et_search)
	private EditText et_search;
	@ViewInject(id = R.id.iv_cancle)
	private ImageView iv_cancle;
	@ViewInject(id = R.id.btn_search)
	private View btn_search;
	@ViewInject(id = R.id.view_mengban)
	private View view_mengban;

	private TextView tvClearHistory, tvClose;

	private GroupSearchHistoryAdapter searchHistoryAdapter;
	private GroupSearchHistoryService historyService;
	private List<GroupSearchHistory> lstSearchHistroy = new ArrayList<GroupSearchHistory>();
	/**
	 * The name is built from the user ID when the instance is created, so different users read and
	 * write different cache files.
	 */
	private final String CONVERSATION_SEARCH_FILENAME = "CONVERSATION_SEARCH_FILENAME" + Client.getUserId();
	private static boolean isNeedRefresh = false;
	/**
	 * While true, onResume reloads the results. A result tap clears it, so coming back from a chat
	 * redraws the held results instead of fetching again.
	 */
	public boolean isRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.group_search);
		excutor = new ConversationExcutor(this);
		historyService = new GroupSearchHistoryService(this);
		// These build the popup's option views and the history footer views, which setListener
		// attaches click handlers to, so they have to exist before it runs.
		initSearchConditionPopuWindow();
		initSearchHistory();
		init();
		isNeedRefresh = true;
		layout_search_bar = findViewById(R.id.layout_search_bar);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The tab is relabelled on every resume because setConversationType can change the static
		// category while this screen is in the background.
		showConversationTab();
		// When on page one with refresh allowed, the cached first page is shown at once and then
		// fetched again. Once more pages are loaded or a result was tapped, the list is only
		// redrawn.
		if (pageIndex == 1 && isRefresh) {
			loadLocalData();
			search(conversationType, orderType, keyword);
			isRefresh = true;
		} else {
			conversationAdapter.notifyDataSetChanged();
			isRefresh=false;
		}
	}

	/**
	 * 功能描述：加载本地缓存的搜索数据
	 */
	private void loadLocalData() {
		// Reads the response that search() saved. An empty file, or data failing isCorrect, leaves
		// the list as it is.
		String data = FileUtils.readFile(FileUtils.getMD5(CONVERSATION_SEARCH_FILENAME));
		if (!TextUtils.isEmpty(data)) {
			HttpData httpData = new HttpData(data);
			if (httpData.isCorrect()) {
				pageIndex = 1;
				totalPage = httpData.getPageCount();
				lstConversation.clear();
				lstConversation.addAll(httpData.parseArray(Conversation.class));
				conversationAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void initView() {
		super.initView();
		lvConversation = refresh_lvConversation.getRefreshableView();
		lvConversation.setDividerHeight(2);

	}

	/**
	 * Any value other than 0, 1 or 2 leaves the tab text unchanged.
	 */
	private void showConversationTab() {
		switch (conversationType) {
		case CONVERSATIONTYPE_TOTAL:
			tab_conversationType.setText("全部话题");
			break;
		case CONVERSATIONTYPE_NORMAL:
			tab_conversationType.setText("普通话题");
			break;
		case CONVERSATIONTYPE_RADIO:
			tab_conversationType.setText("电台话题");
			break;
		}
	}

	/**
	 * Builds the category dropdown once. It is focusable and outside-touchable with a background
	 * set, so a tap outside dismisses it, and the dismiss listener resets the arrow icon.
	 */
	private void initSearchConditionPopuWindow() {
		View viewRoot = LayoutInflater.from(this).inflate(R.layout.group_search_condition, null);
		window = new PopupWindow(viewRoot);
		tv_totalConversation = (TextView) viewRoot.findViewById(R.id.tv_totalConversation);
		tv_radioConversation = (TextView) viewRoot.findViewById(R.id.tv_radioConversation);
		tv_normalConversation = (TextView) viewRoot.findViewById(R.id.tv_normalConversation);
		window.setWindowLayoutMode(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setAnimationStyle(R.style.popwin_fade_anim_style);
		// ColorDrawable(0) is fully transparent.
		ColorDrawable dw = new ColorDrawable(0);
		window.setBackgroundDrawable(dw);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.update();
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				img_tab_totalConversation.setImageDrawable(getResources().getDrawable(R.drawable.img_search_pre));
			}
		});

	}

	/**
	 * The footer holds the clear and close actions. It follows the history rows, so its list
	 * position equals the number of entries.
	 */
	private void initSearchHistory() {
		lv_history = (ListView) findViewById(R.id.lv_history);
		View viewFooter = LayoutInflater.from(this).inflate(R.layout.group_search_new_history_footer, null);
		tvClearHistory = (TextView) viewFooter.findViewById(R.id.tvClearHistory);
		tvClose = (TextView) viewFooter.findViewById(R.id.tvClose);
		rl_popuwindow_searchhistory = (RelativeLayout) findViewById(R.id.rl_popuwindow_searchhistory);
		lv_history.addFooterView(viewFooter);
		searchHistoryAdapter = new GroupSearchHistoryAdapter(this, lstSearchHistroy);
		lv_history.setAdapter(searchHistoryAdapter);

	}

	@Override
	public void initData() {
		super.initData();
		conversationAdapter = new GroupAdapter(this, lstConversation);
		// Result rows here are shown without their description.
		conversationAdapter.setShowDescription(false);
		lvConversation.setAdapter(conversationAdapter);
	}

	@Override
	public void setListener() {
		super.setListener();
		lvConversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					isRefresh=false;
				// The position counts the refresh list's header row, hence the minus one to index
				// lstConversation.
				conversation = lstConversation.get(position - 1);
				excutor.isExsitAndJoinChat(conversation.getCid());
			}
		});
		refresh_lvConversation.setOnRefreshListener(this);
		tab_cHot.setOnClickListener(this);
		tab_rDate.setOnClickListener(this);
		tab_conversationType.setOnClickListener(this);
		tv_normalConversation.setOnClickListener(this);
		tv_radioConversation.setOnClickListener(this);
		tv_totalConversation.setOnClickListener(this);
		iv_cancle.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		tvClose.setOnClickListener(this);
		tvClearHistory.setOnClickListener(this);
		rl_popuwindow_searchhistory.setOnClickListener(this);
		view_mengban.setOnClickListener(this);

		et_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// History is reloaded from the service on each tap into the box. The panel and dim
				// overlay appear only when there is at least one entry.
				lstSearchHistroy.clear();
				lstSearchHistroy.addAll(historyService.findGroupSearchHistoryLastest5());
				searchHistoryAdapter.notifyDataSetChanged();
				if (lstSearchHistroy.size() > 0) {
					rl_popuwindow_searchhistory.setVisibility(View.VISIBLE);
					view_mengban.setVisibility(View.VISIBLE);
					rl_popuwindow_searchhistory.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
							android.R.anim.fade_in));
				}
			}
		});
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String value = et_search.getText().toString().trim();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Copies the trimmed text into keyword and shows the clear icon only while that
				// text is non-empty.
				String value = et_search.getText().toString().trim();
				keyword = value;
				if (value != null && value.length() > 0) {
					iv_cancle.setVisibility(View.VISIBLE);
				} else {
					iv_cancle.setVisibility(View.GONE);
				}
			}

		});

		lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position at or past the entry count is the footer row, which has its own click
				// handlers.
				if (position >= lstSearchHistroy.size()) {
					return;
				}
				GroupSearchHistory history = lstSearchHistroy.get(position);
				if (history != null) {
					String value = history.getKeyWord();
					// Tapping an entry searches with that keyword; search() also writes it back
					// into the box.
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
			// An empty box only shows a toast. Otherwise the keyboard is hidden before searching.
			keyword = et_search.getText().toString().trim();
			if (TextUtils.isEmpty(keyword)) {
				showToast("请输入关键字后搜索");
			} else {
				et_search.clearFocus();
				iv_cancle.setVisibility(View.GONE);
				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
				search(conversationType, orderType, keyword);
			}
			break;
		case R.id.iv_cancle:
			// Clearing the box also searches with an empty keyword, which search() does not save
			// to history.
			et_search.setText("");
			et_search.clearFocus();
			iv_cancle.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
			search(conversationType, orderType, "");
			break;
		case R.id.view_mengban:
			hideSearchHistory();
			break;
		case R.id.tv_totalConversation:
			window.dismiss();
			// Each option searches again only when the category actually changes; reselecting the
			// current one just closes the popup.
			if (conversationType != CONVERSATIONTYPE_TOTAL) {
				conversationType = CONVERSATIONTYPE_TOTAL;
				tab_conversationType.setText("全部话题");
				search(conversationType, orderType, keyword);
			}
			break;
		case R.id.tv_radioConversation:
			window.dismiss();
			if (conversationType != CONVERSATIONTYPE_RADIO) {
				conversationType = CONVERSATIONTYPE_RADIO;
				tab_conversationType.setText("电台话题");
				search(conversationType, orderType, keyword);
			}
			break;
		case R.id.tv_normalConversation:
			window.dismiss();
			if (conversationType != CONVERSATIONTYPE_NORMAL) {
				conversationType = CONVERSATIONTYPE_NORMAL;
				tab_conversationType.setText("普通话题");
				search(conversationType, orderType, keyword);
			}
			break;

		case R.id.tab_totalConversation:
			// Shows the popup, then switches the arrow icon while it is showing; the dismiss
			// listener switches it back.
			window.showAsDropDown(tab_conversationType);
			img_tab_totalConversation.setImageDrawable(getResources().getDrawable(R.drawable.img_search_pre));
			if (window.isShowing()) {
				img_tab_totalConversation.setImageDrawable(getResources().getDrawable(R.drawable.img_search_after));
			}
			// All three options are reset to black, then the current category is highlighted.
			tv_totalConversation.setTextColor(getResources().getColor(R.color.black));
			tv_radioConversation.setTextColor(getResources().getColor(R.color.black));
			tv_normalConversation.setTextColor(getResources().getColor(R.color.black));
			switch (conversationType) {
			case CONVERSATIONTYPE_NORMAL:
				tv_normalConversation.setTextColor(getResources().getColor(R.color.theme_pressed));
				break;
			case CONVERSATIONTYPE_RADIO:
				tv_radioConversation.setTextColor(getResources().getColor(R.color.theme_pressed));
				break;
			case CONVERSATIONTYPE_TOTAL:
				tv_totalConversation.setTextColor(getResources().getColor(R.color.theme_pressed));
				break;
			}
			break;
		case R.id.tab_releaseDate:
			// 最新
			if (orderType != QUERYTYPE_REALEASEDATE) {
				orderType = QUERYTYPE_REALEASEDATE;
				tab_cHot.setTextColor(getResources().getColor(R.color.black));
				tab_rDate.setTextColor(getResources().getColor(R.color.theme_pressed));
				search(conversationType, orderType, keyword);
			}
			break;
		case R.id.tab_conversationHot:
			// 热门
			if (orderType != QUERYTYPE_HOST) {
				orderType = QUERYTYPE_HOST;
				tab_cHot.setTextColor(getResources().getColor(R.color.theme_pressed));
				tab_rDate.setTextColor(getResources().getColor(R.color.black));
				search(conversationType, orderType, keyword);
			}
			break;
		case R.id.rl_popuwindow_searchhistory:
			hideSearchHistory();
			img_tab_totalConversation.setImageDrawable(getResources().getDrawable(R.drawable.img_search_pre));
			break;
		case R.id.tvClearHistory:
			// Deletes the stored entries and the shown ones, then hides the panel because the list
			// is now empty.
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
		default:
			break;
		}
	}

	private void hideSearchHistory() {
		// Does nothing when the panel is already hidden, which lets search() call it on every
		// search.
		if (rl_popuwindow_searchhistory.getVisibility() == View.VISIBLE) {
			rl_popuwindow_searchhistory.setVisibility(View.GONE);
			view_mengban.setVisibility(View.GONE);
			rl_popuwindow_searchhistory.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
					android.R.anim.fade_out));
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageIndex counts pages loaded. For example, with totalPage 3 and pageIndex 1, page 2 is
		// requested.
		if (totalPage > pageIndex) {
			searchMore(conversationType, orderType, keyword);
		} else {
			// The pull still has to be ended; here it is ended through refreshHandler 20 ms later
			// rather than at once.
			refreshHandler.sendEmptyMessageDelayed(0, 20);
			showToast("没有更多相关信息了！");
		}
	}

	/**
	 * Only message 0 is ever sent; any message ends the pull-to-refresh state.
	 */
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			refresh_lvConversation.onRefreshComplete();
		}
	};

	private void search(int conversationType, int queryType, String keyword) {
		super.loadNetworkConnected();
		// Resetting to page one first means a later pull-up asks for page 2.
		pageIndex = 1;
		isNeedRefresh = false;
		hideSearchHistory();
		keyword = Helper.StringFilter(keyword);
		// setText fires the TextWatcher, which copies the text into the keyword field and sets the
		// clear icon. The following lines then decide the icon's final visibility.
		et_search.setText(keyword);
		et_search.clearFocus();
		iv_cancle.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(keyword)) {
			et_search.setSelection(keyword.length());
			iv_cancle.setVisibility(View.VISIBLE);
		}
		// The first-page request sends no page or pageSize, unlike searchMore.
		Params params = new Params();
		params.put("type", 1);
		params.put("userId", Client.getUserId());
		params.put("keywords", keyword);
		params.put("orderType", queryType);
		params.put("category", conversationType);
		// Blank keywords are not saved to history.
		if (keyword.trim().length() > 0)
			historyService.save(new GroupSearchHistory(keyword));
		String url = ApiConstans.getUrl(ApiConstans.CONVERSATION_SEARCH, params.getParams());
		// Passes true only while no results are held, for example on the first search with no
		// cached file.
		boolean loadding = lstConversation.size() > 0 ? false : true;
		fh.get(url, new UCallBack(loadding) {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					// Only a response passing isCorrect is cached, so loadLocalData later reads a
					// page-one response.
					FileUtils.saveData(t, FileUtils.getMD5(CONVERSATION_SEARCH_FILENAME));
					totalPage = data.getPageCount();
					lstConversation.clear();
					lstConversation.addAll(data.parseArray(Conversation.class));
					conversationAdapter.notifyDataSetChanged();
					// The empty-result view shows only when the replaced list has no items.
					lay_result_empty.setVisibility(lstConversation.size() == 0 ? View.VISIBLE : View.GONE);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * 功能描述：执行更多查询
	 * 
	 * @param conversationType
	 * @param queryType
	 * @param keyword
	 */
	private void searchMore(int conversationType, int queryType, String keyword) {
		// Appends the next page to the current results without clearing them.
		super.loadNetworkConnected();
		isNeedRefresh = false;
		Params params = new Params();
		params.put("type", 1);
		params.put("userId", Client.getUserId());
		params.put("keywords", keyword);
		params.put("orderType", orderType);
		params.put("category", conversationType);
		// Asks for the page after the last one loaded; for example, pageIndex 2 requests page 3.
		params.put("page", pageIndex + 1);
		params.put("pageSize", PAGE_SIZE);
		String url = ApiConstans.getUrl(ApiConstans.CONVERSATION_SEARCH, params.getParams());
		fh.get(url, new UCallBack(false) {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// The pull is ended on failure too. pageIndex is unchanged, so the next pull-up
				// asks for the same page again.
				refresh_lvConversation.onRefreshComplete();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				refresh_lvConversation.onRefreshComplete();
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					// pageIndex advances only after a response passing isCorrect.
					pageIndex++;
					lstConversation.addAll(data.parseArray(Conversation.class));
					conversationAdapter.notifyDataSetChanged();
					lay_result_empty.setVisibility(lstConversation.size() == 0 ? View.VISIBLE : View.GONE);
				}
			}
		});

	}

	/**
	 * Lets other code change the shared category. An unchanged value leaves isNeedRefresh alone,
	 * and the next onResume relabels the tab.
	 */
	public static void setConversationType(int conversationType) {
		if (GroupSearchActivityOld.conversationType != conversationType) {
			GroupSearchActivityOld.conversationType = conversationType;
			isNeedRefresh = true;
		}
	}
}
