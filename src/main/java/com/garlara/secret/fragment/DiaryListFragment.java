/*
 * Shows one owner's diaries in a pull-to-refresh list that sits under a blank header of
 * configurable height. On resume it first fills the list from a local JSON cache, but only when
 * the owner is the logged-in user, and then fetches page one from the server, which replaces the
 * list. Pulling up appends the next page, and the inherited pageIndex and totalPage fields carry
 * the paging state between refreshData, loadMore and onPullUpToRefresh. Results from the add and
 * detail screens are merged back in through onActivityResult, and scroll events are passed to
 * mScrollTabHolder together with this fragment's position.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.Params;
import com.garlara.framework.util.IlunToast;
import com.garlara.secret.DiaryAddActivity;
import com.garlara.secret.DiaryDetailActivity;
import com.garlara.secret.R;
import com.garlara.secret.UserCardActivity;
import com.garlara.secret.adapter.DiaryAdapter;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.HttpData;

import java.util.ArrayList;
import java.util.List;

public class DiaryListFragment extends IlunFragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>,
		DiaryAdapter.RefreshDataInterface {
	private PullToRefreshListView refresh_view;
	private ListView listView;
	private DiaryAdapter adapter;
	/**
	 * The adapter is built on this same list, so every change is made in place and followed by
	 * notifyDataSetChanged rather than by swapping in a new list.
	 */
	private List<Diary> diaries = new ArrayList<Diary>();
	private Activity context;

	private View v_empty;

	private static final String ARG_POSITION = "position";
	private static final String ARG_HEADER_HEIGHT = "headerHeight";
	private static final String ARG_USER_ID = "userId";
	/**
	 * Height in pixels of the blank placeholder header added in onCreateView; it is set through
	 * setHeaderHeight before the arguments are read.
	 */
	public int headerHeight;
	private String userId;
	private View empty_footer;

	/**
	 * Tab index taken from the arguments and passed with every scroll event, so the holder can
	 * tell which fragment is scrolling.
	 */
	private int mPosition;

	/**
	 * Height and user id are also stored in the arguments, so they are restored from the Bundle
	 * along with the position when the fragment is recreated.
	 */
	public static DiaryListFragment newInstance(int position, int headerHeight,
			String userId) {
		DiaryListFragment f = new DiaryListFragment();
		f.setHeaderHeight(headerHeight);
		f.setUserId(userId);
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		b.putInt(ARG_HEADER_HEIGHT, headerHeight);
		b.putString(ARG_USER_ID, userId);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPosition = getArguments().getInt(ARG_POSITION);
		// The field's current value is the default, so a height given to setHeaderHeight survives
		// if the argument is missing.
		headerHeight = getArguments().getInt(ARG_HEADER_HEIGHT, headerHeight);
		// The setter's userId is replaced only when the arguments hold a non-null id.
		if (getArguments().getString(ARG_USER_ID) != null) {
			userId = getArguments().getString(ARG_USER_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		context = getActivity();
		View viewRoot = inflater
				.inflate(R.layout.fragment_diary_list, null);
		refresh_view = (PullToRefreshListView) viewRoot
				.findViewById(R.id.refresh_view);
		refresh_view.getLoadingLayoutProxy(false, true).setPullLabel(
				"上拉刷新…");
		refresh_view.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在载入…");
		refresh_view.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"放开刷新…");
		listView = refresh_view.getRefreshableView();

		// The placeholder header is sized to headerHeight, so the first diary row starts below
		// that blank space.
		View placeHolderView = inflater.inflate(
				R.layout.view_header_placeholder, listView, false);
		FrameLayout placeholder = (FrameLayout) placeHolderView
				.findViewById(R.id.placeholder);
		placeholder.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, headerHeight));
		listView.addHeaderView(placeHolderView);

		// The empty footer is only inflated here; refreshData and showNoDataView decide when it is
		// attached to the list.
		empty_footer = inflate(R.layout.diary_empty_footer, null);
		v_empty = empty_footer.findViewById(R.id.v_empty);
		init();
		return viewRoot;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cached list shows at once, and the network request that follows replaces it when a
		// correct response arrives.
		loadLocal();
		refreshData();
	}

	/**
	 * The key is built once, when the fragment is constructed, from the logged-in user's id, so
	 * each user gets their own cache; it is MD5-hashed before it is used as a file name.
	 */
	private final String MYSPACE_DIARY_FILENAME = "MYSPACE_DIARY_FILENAME"
			+ Client.getUserId();

	private void loadLocal() {
		String json = FileUtils
				.readFile(FileUtils.getMD5(MYSPACE_DIARY_FILENAME));
		// refreshData writes the cache only for the user's own list, so it is read back only in
		// that case too.
		if (isMe() && !TextUtils.isEmpty(json)) {
			HttpData data = new HttpData(json);
			if (data.isCorrect()) {
				// The cache always holds page one, so paging restarts from there.
				this.pageIndex = 1;
				this.totalPage = data.getPageCount();
				diaries.clear();
				diaries.addAll(data.parseArray(Diary.class));
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void initView() {
		listView.setDividerHeight(20);
	}

	@Override
	public void initData() {
		adapter = new DiaryAdapter(context, diaries, userId);
		listView.setAdapter(adapter);
		adapter.setRefreshDataInterface(this);
	}

	@Override
	public void setListener() {
		refresh_view.setOnItemClickListener(this);
		refresh_view.setOnRefreshListener(this);
		// A tap on the empty footer reaches onClick and opens the add-diary screen.
		v_empty.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_empty:
			openAddDiary();
			break;
		default:
			break;
		}
	}

	private void openAddDiary() {
		// Adding a diary needs a login and a userSetting of exactly 1; otherwise a toast is shown
		// and the user card screen opens instead.
		if (Client.isLogin()
				&& Client.loginUser.getUserSetting() == 1) {
			Intent intent = new Intent();
			intent.setClass(context, DiaryAddActivity.class);
			// Request code 3022 is matched in onActivityResult, which inserts the published diary
			// at the top.
			startActivityForResult(intent, 3022);
		} else {
			new IlunToast(context).show("请您先填写个人资料再发表轻日记");
			openActivity(UserCardActivity.class);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions below 2 are ignored, and position p maps to diary index p-2: position 2 opens
		// diaries.get(0), and with 5 diaries position 6 opens index 4 while position 7 fails the
		// size check.
		if (position - 1 > 0 && position - 2 < diaries.size()) {
			Diary diary = diaries.get(position - 2);
			Intent intent = new Intent();
			intent.putExtra("diaryId", diary.getDiaryID());
			intent.putExtra("diary", diary);
			intent.setClass(context, DiaryDetailActivity.class);
			// Request code 3023 is matched in onActivityResult, which removes a diary the detail
			// screen reports as deleted.
			startActivityForResult(intent, 3023);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnScrollListener(this);
	}

	@Override
	public void refreshData() {
		super.refreshData();
		// No request is sent unless isCorrect accepts userId.
		if (isCorrect(userId)) {
			Params params = new Params();
			params.put("diaryOwnerID", userId);
			params.put("userID", Client.getUserId());
			String url = ApiConstans.getUrl(ApiConstans.DIARY_LIST,
					params.getParams());
			// The progress indicator appears only when the list is still empty, for example on a
			// first load with no cache; otherwise the old rows stay visible while the request
			// runs.
			boolean isProgress = diaries.size() <= 0;
			fh.get(url, new UCallBack(isProgress) {
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					// The refresh indicator is also ended on failure; without this a failed
					// request would leave it spinning.
					refresh_view.onRefreshComplete();
				};

				@Override
				public void handleSuccess(String t) {
					super.handleSuccess(t);
					refresh_view.onRefreshComplete();
					HttpData data = new HttpData(t);

					if (data.isCorrect()) {
						// save local
						if (isMe())
							FileUtils.saveData(t,
									FileUtils.getMD5(MYSPACE_DIARY_FILENAME));
						pageIndex = 1;
						totalPage = data.getPageCount();
						List<Diary> loadDatas = data.parseArray(Diary.class);
						// The list is cleared before the check, so a correct but empty response
						// empties it.
						diaries.clear();
						if (isCorrect(loadDatas)) {
							diaries.addAll(loadDatas);
						}
						adapter.notifyDataSetChanged();

						if (isMe()) {
							// The footer is removed first so it is never added twice, then added
							// back only when the user's own list is empty.
							listView.removeFooterView(empty_footer);
							if (diaries.size() == 0) {
								listView.addFooterView(empty_footer);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Used by onPullUpToRefresh to end the refresh indicator after a short delay when there are no
	 * more pages.
	 */
	private Handler refreshHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			refresh_view.onRefreshComplete();
		}
	};

	public void loadMore() {
		if (isCorrect(userId)) {
			Params params = new Params();
			params.put("diaryOwnerID", userId);
			params.put("userID", Client.getUserId());
			// The request asks for the page after pageIndex, and pageIndex goes up only on
			// success, so after a failure the next pull asks for the same page again.
			params.put("page", pageIndex + 1);
			String url = ApiConstans.getUrl(ApiConstans.DIARY_LIST,
					params.getParams());
			fh.get(url, new UCallBack(true) {
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					refresh_view.onRefreshComplete();
				};

				@Override
				public void handleSuccess(String t) {
					super.handleSuccess(t);
					refresh_view.onRefreshComplete();
					HttpData data = new HttpData(t);
					if (data.isCorrect()) {
						pageIndex++;
						diaries.addAll(data.parseArray(Diary.class));
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	@Override
	public void adjustScroll(int scrollHeight) {
		// With scrollHeight 0 and the header already scrolled off (first visible row at least 1),
		// the position is kept; otherwise row 1 is placed scrollHeight pixels from the top.
		int first = listView.getFirstVisiblePosition();
		if (scrollHeight == 0 && first >= 1) {
			return;
		}
		listView.setSelectionFromTop(1, scrollHeight);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The holder may be absent, in which case scroll events go nowhere.
		if (mScrollTabHolder != null) {
			System.out.println("------------firstVisibleItem:"
					+ firstVisibleItem);
			mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount, mPosition);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A diary returned from the add screen goes to the top through addAtTop, which may drop
		// the last row.
		if (requestCode == 3022) {
			if (data != null) {
				Diary publishedDiary = (Diary) data
						.getSerializableExtra("publishedDiary");
				if (publishedDiary != null) {
					addAtTop(publishedDiary);
				}
			}
		}
		if (requestCode == 3023) {
			if (data != null) {
				Diary deletedDiary = (Diary) data
						.getSerializableExtra("deletedDiary");
				if (deletedDiary != null && isCorrect(diaries)) {
					for (int i = 0; i < diaries.size(); i++) {
						// Only the first diary with a matching id is removed, and the method
						// returns at once.
						if (deletedDiary.getDiaryID() == diaries.get(i)
								.getDiaryID()) {
							diaries.remove(i);
							adapter.notifyDataSetChanged();
							return;
						}
					}
				}
				return;
			}
		}
	}

	private void addAtTop(Diary diary) {
		diaries.add(0, diary);
		// The list holds at most pageIndex * pageSize items, so the new top item pushes the last
		// one out; if pageSize were 10 and one page were loaded, an eleventh entry would drop the
		// oldest.
		if (diaries.size() > (pageIndex * pageSize))
			diaries.remove(diaries.size() - 1);
		adapter.notifyDataSetChanged();
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// This is the same as pageIndex < totalPage: with pageIndex 2 and totalPage 3 the next
		// page loads, while at 3 of 3 the "no more" toast is shown.
		if (pageIndex <= totalPage && pageIndex != totalPage) {
			loadMore();
		} else {
			new IlunToast(context).show("没有更多了");
			// The refresh is ended through refreshHandler 20 ms later instead of directly inside
			// the refresh callback.
			refreshHandler.sendEmptyMessageDelayed(0, 20);
		}
	}

	private boolean isMe() {
		// Only true when isCorrect accepts userId and it equals the logged-in user's id; this
		// gates both the cache and the empty footer.
		return isCorrect(userId) && userId.equals(Client.getUserId());
	}

	@Override
	public void showNoDataView() {
		if (diaries.size() == 0) {
			listView.addFooterView(empty_footer);
		} else {
			listView.removeFooterView(empty_footer);
		}
	}
}
