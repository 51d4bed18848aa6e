package com.garlara.secret.module.school;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garlara.framework.base.BaseActivity;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.view.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Picks where a school action takes place: places found for the typed name near the user, or
 * "线上活动" (online, the first row). The choice goes back as "name" and "address", or as
 * "online" 1. Searching needs the user's location: it looks within SEARCH_RADIUS of the stored one, if any.
 */
public class ActionSearchLocationActivity extends BaseActivity {

	private static final int PAGE_SIZE_POI = 20;
	/** Metres around the user that places are looked for in: across town, not beyond. */
	private static final int SEARCH_RADIUS = 5000;

	@ViewInject(id = R.id.et_keyword)
	EditText keywordInput;
	@ViewInject(id = R.id.iv_clear)
	ImageView clearButton;
	@ViewInject(id = R.id.refresh_view)
	PullToRefreshListView refreshView;
	@ViewInject(id = R.id.empty)
	EmptyLayout emptyLayout;
	@ViewInject(id = R.id.tv_bottom_button)
	View bottomButton;

	/** The keyword and page of the results shown; PoiSearchCallback drops repeats and stale ones. */
	String keyword = "";
	int pageNum;
	final List<PoiItem> pois = new ArrayList<PoiItem>();
	PoiAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_sch_simple_list);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("活动地点");
		hide(bottomButton);
		hide(clearButton);
		keywordInput.setHint("搜索地点");
		refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The online choice sits above the places as the list's first row.
		TextView online = (TextView) LayoutInflater.from(this).inflate(R.layout.item_sch_action_location,
				refreshView.getRefreshableView(), false).findViewById(R.id.tv_name);
		View onlineRow = (View) online.getParent();
		online.setText("线上活动");
		refreshView.getRefreshableView().addHeaderView(onlineRow);
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new PoiAdapter(this, pois);
		refreshView.setAdapter(adapter);
		if (UserSession.getLatitude(this) == -1) {
			showLocationError();
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		clearButton.setOnClickListener(new ClearTextClickListener(this));
		keywordInput.addTextChangedListener(new LocationSearchTextWatcher(this));
		refreshView.setOnItemClickListener(new LocationItemClickListener(this));
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
				refreshView.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
				searchPois(keyword, pageNum + 1);
			}
		});
	}

	/** Asks for one page (from 0) of places named like the text. */
	void searchPois(String text, int page) {
		PoiSearch.Query query = new PoiSearch.Query(text, "");
		query.setPageSize(PAGE_SIZE_POI);
		query.setPageNum(page);
		PoiSearch search = new PoiSearch(this, query);
		// With no stored location (-1) the search stays unbounded, as the error row already tells.
		double latitude = UserSession.getLatitude(this);
		if (latitude != -1) {
			search.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude,
					UserSession.getLongitude(this)), SEARCH_RADIUS));
		}
		search.setOnPoiSearchListener(new PoiSearchCallback(this, text, page));
		search.searchPOIAsyn();
	}

	/** Adds the page found; pulling up asks for the next one while there are more. */
	void handleSearchResult(PoiResult result, int rcode) {
		if (rcode != PoiSearch.CODE_SUCCESS || result == null) {
			emptyLayout.setMessage("搜索失败，请稍后再试");
			emptyLayout.show();
			return;
		}
		if (result.getPois() != null) {
			pois.addAll(result.getPois());
		}
		adapter.notifyDataSetChanged();
		refreshView.setMode(pageNum + 1 < result.getPageCount() ? PullToRefreshBase.Mode.PULL_FROM_END
				: PullToRefreshBase.Mode.DISABLED);
		if (pois.isEmpty()) {
			emptyLayout.setMessage("没有找到相关地点");
			emptyLayout.show();
		} else {
			emptyLayout.hide();
		}
	}

	/** Without a location nothing can be found nearby: the user is told how to allow it. */
	void showLocationError() {
		emptyLayout.setMessage("无法获取你的位置");
		emptyLayout.showButton("如何定位", new LocateHelpClickListener(this));
		emptyLayout.show();
	}

	static class PoiAdapter extends BaseDataAdapter<PoiItem> {

		PoiAdapter(Context context, List<PoiItem> datas) {
			super(context, datas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_sch_action_location, parent, false);
			}
			PoiItem poi = datas.get(position);
			((TextView) convertView.findViewById(R.id.tv_name)).setText(poi.getTitle());
			((TextView) convertView.findViewById(R.id.tv_desc)).setText(poi.getSnippet());
			return convertView;
		}
	}
}
