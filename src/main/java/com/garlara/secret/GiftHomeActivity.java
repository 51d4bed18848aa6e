/*
 * Lists gift commodities page by page in a three-column grid under a banner header, and opens the
 * gift record screen from the action bar. onCreate reads the conversation context extras, sets a
 * page size of 18, then requests the first page and the banners separately. Pulling up loads the
 * next page, while pulling down does nothing. The banner pager is created only once banner data
 * arrives, and its auto-scroll follows onResume and onPause.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.adapter.GiftGridAdapter;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.Gift;
import com.garlara.secret.entity.GiftBanner;
import com.garlara.secret.widget.banner.BannerPager;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 礼物商城列表页面
 */
public class GiftHomeActivity extends IlunActivity 
		implements PullToRefreshBase.OnRefreshListener2<ListView> {

	@ViewInject(id = R.id.gv_gift)
	PullToRefreshListView refreshListView;
	private ListView listView;
	GiftGridAdapter giftAdapter;
	/**
	 * This list is handed to the adapter in initData, so the page callbacks fill the same list the
	 * grid shows.
	 */
	List<Gift> gifts = new ArrayList<Gift>();
	Context context;
	// 从会话页面跳转进来的场景
	Conversation conversation;
	String nickname;
	String sendUserId;
	String avatar;
	// banner
	private BannerPager bannerAdapter;
	private View headerView;
	private RelativeLayout bannerContainer;
	private List<GiftBanner> banners = new ArrayList<GiftBanner>();
	// radiojump
	private View radioJumpView;
	private TextView recordTextView;// 记录

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_home);
		context = this;
		initAndActionBar();
		sendUserId = getIntent().getStringExtra("sendUserId");
		avatar = getIntent().getStringExtra("avatar");
		nickname = getIntent().getStringExtra("nickname");
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		// PAGE_SIZE must be set before the first requests, because refreshData, loadMore and
		// refreshBanners all send it.
		PAGE_SIZE = 18;
		refreshData();
		refreshBanners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (bannerAdapter != null) {
			bannerAdapter.startScroll();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (bannerAdapter != null) {
			bannerAdapter.stopScroll();
		}
	}
	
	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("礼物商城");
		recordTextView = actionBar.addRightText("礼物记录");
		recordTextView.setTextSize(14);
		listView = refreshListView.getRefreshableView();
		listView.setDividerHeight(0);
		headerView = inflate(R.layout.group_header_container);
		bannerContainer = (RelativeLayout) headerView.findViewById(R.id.banner_container);
		radioJumpView = headerView.findViewById(R.id.iv_radiojump);
		// The header's radio jump view is hidden on this screen, and only the banner container is
		// used.
		hide(radioJumpView);
	}

	@Override
	public void setListener() {
		super.setListener();
		refreshListView.setOnRefreshListener(this);
		recordTextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == recordTextView) {// 礼物记录
			Navigator.openActivity(context, GiftReceiveSendActivity.class);
		}
	}

	@Override
	public void initData() {
		super.initData();
		giftAdapter = new GiftGridAdapter(context, gifts);
		// Three columns per row means a page of 18 fills six rows.
		giftAdapter.setColumnCount(3);
		giftAdapter.setItemBackground(R.color.transparent);
		// Added before setAdapter. Passing false makes the banner header non-selectable as a list
		// item.
		listView.addHeaderView(headerView, null, false);
		refreshListView.setAdapter(giftAdapter);
		
		giftAdapter.setOnItemClickListener(new GiftItemClickListener(this));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMore();
	}

	@Override
	public void refreshData() {
		super.refreshData();
		RequestParams requestParams = new RequestParams();
		requestParams.put("page", pageIndex);
		requestParams.put("pageSize", PAGE_SIZE);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getCommodityPhp, requestParams.toQueryString());
		fh.get(url, new GiftRefreshCallBack(this, true));
	}

	@Override
	public void loadMore() {
		super.loadMore();
		RequestParams requestParams = new RequestParams();
		// This requests the page after pageIndex without changing pageIndex here. For example,
		// with pageIndex 1 it asks for page 2.
		requestParams.put("page", pageIndex + 1);
		requestParams.put("pageSize", PAGE_SIZE);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getCommodityPhp, requestParams.toQueryString());
		fh.get(url, new GiftLoadMoreCallBack(this, true));
	}

	/**
	 * 顶部Banners
	 */
	public void refreshBanners() {
		// This runs the base refreshData hook and then sends the banner request, which carries the
		// same page and pageSize as the list.
		super.refreshData();
		RequestParams requestParams = new RequestParams();
		requestParams.put("page", pageIndex);
		requestParams.put("pageSize", PAGE_SIZE);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getCommodityBannerPhp, requestParams.toQueryString());
		fh.get(url, new GiftHomeDataCallBack(this, true));
	}
	
	/**
	 * 解析Banner数据，首次有数据时创建Banner
	 */
	final void showBanners(String resp) {
		if (!TextUtils.isEmpty(resp)) {
			// The list is cleared and then refilled, so each response replaces the old banners
			// rather than adding to them.
			banners.clear();
			banners.addAll(JSON.parseArray(resp, GiftBanner.class));
			// The pager and its view are created only the first time. Later responses refill the
			// banners list but add no second pager.
			if (banners.size() > 0 && bannerAdapter == null) {
				// The width is UserSession.displayWidth minus two small margins. For example, 720
				// minus 2 × 8 gives 704.
				int w = UserSession.displayWidth - getDPSize(R.dimen.margin_small) * 2;
				bannerAdapter = new BannerPager(context, banners, w);
				bannerContainer.addView(bannerAdapter.getView());
			}
		}
	}
}
