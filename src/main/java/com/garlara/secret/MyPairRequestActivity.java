/*
 * Presents two tabs of pair requests, one for pairing and one for ending, in a ViewPager whose
 * headers are the action bar's two title views styled as a segmented control. currentIndex records
 * the selected tab: header clicks set it and move the pager, and swipes update it through
 * FragmentOnPageChangeListener, which also recolours the headers. Each onResume rebuilds both
 * fragments and the adapter, then reselects currentIndex. The action bar's text button clears all
 * requests of the current tab through MyPairService, then rebuilds the pages by calling onResume.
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
import com.garlara.secret.fragment.PairEndFragment;
import com.garlara.secret.fragment.PairStartFragment;
import com.garlara.secret.service.MyPairService;

import java.util.HashMap;

public class MyPairRequestActivity extends IlunFragmentActivity {

	private Context context;
	private TextView tv_receive, tv_send, tv_clear;
	/**
	 * 0 is the pairing tab (PairStartFragment) and 1 the ending tab (PairEndFragment); it starts
	 * at 0, so the first open shows pairing.
	 */
	public int currentIndex = 0;
	private ViewPager fragment_container;
	private MyPairService service;
	
	/**
	 * Keyed by page position; the adapter receives this map, so clearing and refilling it in
	 * initViewpager defines the pages.
	 */
	private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
	private FragmentViewPagerAdapter viewPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_props);
		context = this;
		service = new MyPairService(context);
		initAndActionBar();

	}

	@Override
	public void initView() {
		super.initView();
		fragment_container = (ViewPager) findViewById(R.id.fragment_container);
		// These are raw pixel values passed to setPadding, applied to both headers.
		int padding_top = 10;
		int padding_left = 30;
		tv_receive = actionBar.getTitleView();
		tv_clear = actionBar.enableTextButton("清空");
		tv_send = actionBar.getTitleView2();
		tv_receive.setPadding(padding_left, padding_top, padding_left,
				padding_top);
		tv_send.setPadding(padding_left, padding_top, padding_left, padding_top);
		tv_receive.setTextSize(13);
		tv_send.setTextSize(13);

		tv_receive.setText("配对");
		tv_send.setText("结束");
		// Initial styling matches currentIndex 0, with the left header filled and given white text
		// and the right header outlined; setLeftOnRightOff makes the same calls.
		tv_receive.setBackgroundResource(R.drawable.shape_btn_left_on);
		tv_receive.setTextColor(getResources().getColor(R.color.white));
		tv_send.setBackgroundResource(R.drawable.shape_btn_right_off);
		tv_send.setTextColor(getResources()
				.getColor(R.color.corlor_00c6ff));
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding here, not in onCreate, gives fresh fragments each time the screen returns,
		// and is also how the clear button reloads the pages.
		initViewpager();
	}

	@Override
	public void setListener() {
		super.setListener();
		tv_receive.setOnClickListener(this);
		tv_send.setOnClickListener(this);
		tv_clear.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_bar_title:
			// The guard skips restyling and paging when the tapped tab is already selected.
			if (currentIndex != 0) {
				setLeftOnRightOff();
				currentIndex = 0;
				fragment_container.setCurrentItem(currentIndex);
			}
			break;

		case R.id.tv_bar_title2:
			if (currentIndex != 1) {
				setLeftOffRightOn();
				currentIndex = 1;
				fragment_container.setCurrentItem(currentIndex);
			}
			break;
		case R.id.text_button:
			// Clearing acts on the visible tab only: 0 calls deleteAllPairRequest and 1 calls
			// deleteAllDeleteRequest. Calling onResume directly afterwards recreates the fragments
			// so they show the emptied data.
			if (currentIndex == 0) {
				service.deleteAllPairRequest();
				onResume();
			}else if(currentIndex == 1){
				service.deleteAllDeleteRequest();
				onResume();
			}
			break;
		default:
			break;
		}
	}

	private ViewPager.OnPageChangeListener onPageChangeListener = new FragmentOnPageChangeListener();

	private void initViewpager() {
		// With two pages, a limit of one keeps the other page alive while either is shown.
		fragment_container.setOffscreenPageLimit(1);
		fragments.clear();
		fragments.put(0, new PairStartFragment());
		fragments.put(1, new PairEndFragment());

		viewPagerAdapter = new FragmentViewPagerAdapter(
				getSupportFragmentManager(), fragments);
		fragment_container.setAdapter(viewPagerAdapter);
		// Reselects the tab held in currentIndex, so a rebuild keeps the user on the same tab.
		fragment_container.setCurrentItem(currentIndex);
		fragment_container.setOnPageChangeListener(onPageChangeListener);
		viewPagerAdapter.notifyDataSetChanged();
	}

	/**
	 * viewpager页签改变监听
	 * 
	 */
	class FragmentOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			// Swipes reach here, as do header taps through setCurrentItem, keeping currentIndex
			// and the header colours in step; any index other than 0 styles the right header as
			// active.
			currentIndex = index;
			if (index == 0)
				setLeftOnRightOff();
			else {
				setLeftOffRightOn();
			}
		}
	}

	private void setLeftOnRightOff() {
		tv_receive.setBackgroundResource(R.drawable.shape_btn_left_on);
		tv_receive.setTextColor(getResources().getColor(R.color.white));
		tv_send.setBackgroundResource(R.drawable.shape_btn_right_off);
		tv_send.setTextColor(getResources()
				.getColor(R.color.corlor_00c6ff));
	}

	private void setLeftOffRightOn() {
		tv_receive.setBackgroundResource(R.drawable.shape_btn_left_off);
		tv_receive.setTextColor(getResources()
				.getColor(R.color.corlor_00c6ff));
		tv_send.setBackgroundResource(R.drawable.shape_btn_right_on);
		tv_send.setTextColor(getResources().getColor(R.color.white));
	}

}
