/*
 * Shows a two-page props screen, "free" and "exchange", where each page is a fragment given the
 * same cid, childId and receiving user id and name from the Intent. The two action bar title views
 * work as a segmented switch: tapping one or swiping the pager updates currentIndex and swaps the
 * tab backgrounds and colours through selectFreeTab and selectConvertTab. initPages needs the
 * Intent values already read, so initData reads them before building the pages.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.fragment.PropsConvertFragment;
import com.garlara.secret.fragment.PropsFreeFragment;

import java.util.HashMap;

public class PropsActivity extends IlunFragmentActivity{
	
	private ViewPager pager;
	private Context context;
	private FragmentViewPagerAdapter pagerAdapter;
	private TextView freeTab, convertTab;
	/**
	 * 0 is the free page and 1 the exchange page; onClick and onPageSelected keep it equal to the
	 * pager's current item.
	 */
	public int currentIndex = 0;
	private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();
	
	/**
	 * These are 0 when the Intent lacks them, and the user strings are then null.
	 */
	public long cid, childId;
	public String receiveUserId, receiveUserName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_props);
		context = this;
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		pager = (ViewPager)findViewById(R.id.fragment_container);
		// The two title views are reused as tabs; the starting style marks the free tab as
		// selected, matching currentIndex 0.
		freeTab = actionBar.getTitleView();
		convertTab = actionBar.getTitleView2();
		
		freeTab.setPadding(30, 10, 30, 10);
		convertTab.setPadding(30, 10, 30, 10);
		
		freeTab.setTextSize(13);
		convertTab.setTextSize(13);
		
		freeTab.setText("免费");
		convertTab.setText("兑换");
		
		freeTab.setBackgroundResource(R.drawable.shape_btn_left_on);
		freeTab.setTextColor(getResources().getColor(R.color.white));
		convertTab.setBackgroundResource(R.drawable.shape_btn_right_off);
		convertTab.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
	}
	
	@Override
	public void initData() {
		super.initData();
		
		cid = getIntent().getLongExtra("cid", 0);
		childId = getIntent().getLongExtra("childId", 0);
		receiveUserId = getIntent().getStringExtra("receiveUserId");
		receiveUserName = getIntent().getStringExtra("receiveUserName");
		initPages();
	}
	
	@Override
	public void setListener() {
		super.setListener();
		
		freeTab.setOnClickListener(this);
		convertTab.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_bar_title:
			// A tap on the tab that is already selected is ignored; otherwise style, index and
			// page change together, and the page change also reaches onPageSelected, which applies
			// the same style again.
			if(currentIndex != 0) {
				selectFreeTab();
				currentIndex = 0;
				pager.setCurrentItem(currentIndex);
			}
			break;
		case R.id.tv_bar_title2:
			if(currentIndex != 1) {
				selectConvertTab();
				currentIndex = 1;
				pager.setCurrentItem(currentIndex);
			}
			break;
		}
	}
	
	
	private void initPages() {
		// Two pages with a limit of 1 keep both fragments in memory.
		pager.setOffscreenPageLimit(1);
		fragments.clear();
		PropsFreeFragment free = new PropsFreeFragment();
		// Each fragment gets the ids and receiver before it is put in the map, so it holds them
		// from the moment it is created.
		free.setIds(cid, childId);
		free.setReceiveUserId(receiveUserId);
		free.setReceiveUserName(receiveUserName);
		fragments.put(0, free);
		
		PropsConvertFragment convert = new PropsConvertFragment();
		convert.setIds(cid, childId);
		convert.setReceiveUserId(receiveUserId);
		convert.setReceiveUserName(receiveUserName);
		fragments.put(1, convert);
		
		pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(currentIndex);
		pager.setOnPageChangeListener(pageChangeListener);
		pagerAdapter.notifyDataSetChanged();
	}
	
	private void selectFreeTab() {
		freeTab.setBackgroundResource(R.drawable.shape_btn_left_on);
		freeTab.setTextColor(getResources().getColor(R.color.white));
		convertTab.setBackgroundResource(R.drawable.shape_btn_right_off);
		convertTab.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
	}
	
	private void selectConvertTab() {
		freeTab.setBackgroundResource(R.drawable.shape_btn_left_off);
		freeTab.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
		convertTab.setBackgroundResource(R.drawable.shape_btn_right_on);
		convertTab.setTextColor(getResources().getColor(R.color.white));
	}
	
	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
			currentIndex = position;
			// Any position other than 0 selects the exchange style.
			if(position == 0) {
				selectFreeTab();
			} else {
				selectConvertTab();
			}
		}
	}
}
