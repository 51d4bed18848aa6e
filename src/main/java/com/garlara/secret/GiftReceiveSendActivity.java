/*
 * Shows a two-page swipeable screen of received and sent gifts, using two action-bar title views
 * as a pair of toggle tabs. The constructor creates the fragment map and the page-change listener
 * before any lifecycle call. initView styles the tabs with the receive tab active. initData builds
 * the pager and can open on the send page from an intent extra. currentIndex is shared by the
 * click handler, setTab and the listener, and selectReceiveTab and selectSendTab keep the tab
 * styling in line with the page shown.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.fragment.GiftReceivedFragment;
import com.garlara.secret.fragment.GiftSendFragment;

import java.util.HashMap;

public class GiftReceiveSendActivity extends IlunFragmentActivity {
	/**
	 * Page index on screen: 0 is received and 1 is sent.
	 */
	public int currentIndex = 0;
	private ViewPager viewPager;
	private HashMap<Integer, IlunFragment> fragments;
	private FragmentViewPagerAdapter pagerAdapter;
	/**
	 * Holds this same activity once onCreate has run.
	 */
	private Activity activity;
	private RelativeLayout mainView;

	private TextView receiveTab;
	private TextView sendTab;
	private TextView extraTitle;

	public GiftReceiveSendActivity() {
		super();
		fragments = new HashMap<Integer, IlunFragment>();
		// Created here so it already exists when setupPager attaches it.
		pageChangeListener = new PageChangeListener();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initAndActionBar, because initView looks up views
		// with findViewById.
		setContentView(R.layout.activity_gift);
		activity = this;
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		mainView = (RelativeLayout) findViewById(R.id.main_view_gift);
		viewPager = (ViewPager) findViewById(R.id.fragment_gift);

		receiveTab = actionBar.getTitleView();
		sendTab = actionBar.getTitle2View();
		extraTitle = actionBar.getExtraTitleView();

		// The styling below matches selectReceiveTab, since page 0 is shown first.
		receiveTab.setPadding(30, 10, 30, 10);
		sendTab.setPadding(30, 10, 30, 10);
		
		receiveTab.setTextSize(13);
		sendTab.setTextSize(13);
		extraTitle.setTextSize(16);

		receiveTab.setText("收到");
		sendTab.setText("送出");

		receiveTab.setBackgroundResource(R.drawable.shape_btn_gift_left_on);
		receiveTab.setTextColor(getResources().getColor(R.color.white));
		sendTab.setBackgroundResource(R.drawable.shape_btn_gift_right_off);
		sendTab.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
		extraTitle.setTextColor(getResources().getColor(R.color.dimgray));

	}

	@Override
	public void initData() {
		super.initData();
		setupPager();
		// Any positive tabIndex opens the send page, so 1 or 5 both give page 1, while 0, a
		// negative value or no extra keep page 0. The listener is already attached, so ViewPager's
		// page-selected callback restyles the tabs.
		int index = getIntent().getIntExtra("tabIndex", 0);
		if (index > 0) {
			currentIndex = 1;
			viewPager.setCurrentItem(currentIndex);
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		receiveTab.setOnClickListener(this);
		sendTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_bar_title:
			// The guard skips restyling and paging when the tapped tab is already current.
			if (currentIndex != 0) {
				selectReceiveTab();
				currentIndex = 0;
				viewPager.setCurrentItem(currentIndex);
			}
			break;
		case R.id.tv_bar_title2:
			if (currentIndex != 1) {
				selectSendTab();
				currentIndex = 1;
				viewPager.setCurrentItem(currentIndex);
			}
			break;
		default:
			break;
		}
	}

	private void setupPager() {
		currentIndex = 0;
		// With only two pages, a limit of 1 keeps both fragments alive while the user switches
		// between them.
		viewPager.setOffscreenPageLimit(1);
		fragments.clear();
		fragments.put(0, new GiftReceivedFragment());
		fragments.put(1, new GiftSendFragment());
		pagerAdapter = new FragmentViewPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// The listener is attached after this call, so selecting page 0 here does not fire it.
		// initView has already styled the tabs.
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(pageChangeListener);
		pagerAdapter.notifyDataSetChanged();
	}

	public void setTab(int index) {
		// Only 0 and 1 match pages. Tab styling is left to the page-change listener, which runs
		// when the page actually changes.
		if (index < 2) {
			currentIndex = index;
			viewPager.setCurrentItem(currentIndex);
		}
	}

	private ViewPager.OnPageChangeListener pageChangeListener;

	// Keeps the tab buttons in sync when the user swipes between pages
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Fires for swipes and for setCurrentItem calls. Any position other than 0 is treated as
		 * the send page.
		 */
		public void onPageSelected(int postion) {
			currentIndex = postion;
			if (postion == 0) {
				selectReceiveTab();
			} else {
				selectSendTab();
			}
		}
	}

	private void selectReceiveTab() {
		receiveTab.setBackgroundResource(R.drawable.shape_btn_gift_left_on);
		receiveTab.setTextColor(getResources().getColor(R.color.white));
		sendTab.setBackgroundResource(R.drawable.shape_btn_gift_right_off);
		sendTab.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
		// extraTitle is shown only while the receive page is selected.
		extraTitle.setVisibility(View.VISIBLE);
	}

	private void selectSendTab() {
		receiveTab.setBackgroundResource(R.drawable.shape_btn_gift_left_off);
		receiveTab.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
		sendTab.setBackgroundResource(R.drawable.shape_btn__gift_right_on);
		sendTab.setTextColor(getResources().getColor(R.color.white));
		extraTitle.setVisibility(View.GONE);
	}
}
