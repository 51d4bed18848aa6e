/*
 * Shows two fragment pages in a ViewPager, MyCollectFragment at index 0 and CollectCheckFragment
 * at index 1, switched by two action-bar title views styled as a segmented control. currentIndex
 * is updated by both tab clicks and page swipes, and it decides what the shared editButton does.
 * Both fragments receive that same button. The boolean extra "isCheck" makes page 1 the first page
 * shown.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.fragment.CollectCheckFragment;
import com.garlara.secret.fragment.MyCollectFragment;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 我的收藏activity
 */
public class CollectActivity extends IlunFragmentActivity {

	@ViewInject(id = R.id.view_pager)
	private ViewPager viewPager;

	private TextView myCollectTab;
	private TextView checkTab;
	private TextView editButton;

	private FragmentViewPagerAdapter pagerAdapter;

	/**
	 * Index of the visible page, 0 or 1; onClick and PageChangeListener keep it equal to the
	 * pager's current item.
	 */
	public int currentIndex = 0;
	private boolean isCheck;

	private Activity activity;

	private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();

	private MyCollectFragment myCollectFragment;
	private CollectCheckFragment collectCheckFragment;

	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_layout);
		isCheck = getIntent().getBooleanExtra("isCheck", false);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		// Starts hidden; showMyCollectTab and showCheckTab change it later, and initFragments
		// hands it to both fragments.
		editButton = actionBar.addTextButton("编辑");
		hide(editButton);
		myCollectTab = actionBar.getLeftText();
		checkTab = actionBar.getRightText();
		myCollectTab.setPadding(30, 10, 30, 10);
		checkTab.setPadding(30, 10, 30, 10);
		myCollectTab.setTextSize(13);
		checkTab.setTextSize(13);
		myCollectTab.setText("我的关注");
		checkTab.setText("谁关注我");
		// Initial styling highlights the left tab to match page 0.
		myCollectTab.setBackgroundResource(R.drawable.shape_btn_left_on);
		myCollectTab.setTextColor(getResources().getColor(R.color.white));
		checkTab.setBackgroundResource(R.drawable.shape_btn_right_off);
		checkTab.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
	}

	@Override
	public void initData() {
		super.initData();
		initFragments();
	}

	@Override
	public void setListener() {
		super.setListener();
		myCollectTab.setOnClickListener(this);
		checkTab.setOnClickListener(this);
		editButton.setOnClickListener(this);
	}

	public MyCollectFragment getMyCollectFragment() {
		return myCollectFragment;
	}

	public CollectCheckFragment getCollectCheckFragment() {
		return collectCheckFragment;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_bar_title:
			if (currentIndex != 0) {
				showMyCollectTab();
				currentIndex = 0;
				viewPager.setCurrentItem(currentIndex);
			}
			break;
		case R.id.tv_bar_title2:
			if (currentIndex != 1) {
				showCheckTab();
				currentIndex = 1;
				viewPager.setCurrentItem(currentIndex);
			}
			break;
		case R.id.text_button:
			if (currentIndex == 0) {
				// 编辑
				myCollectFragment.onEditClick();
			} else if (currentIndex == 1) {
				collectCheckFragment.resetState();
			}
			break;
		}

	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Any position other than 0 is styled as the second tab.
			currentIndex = position;
			if (currentIndex == 0) {
				showMyCollectTab();
			} else {
				showCheckTab();
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	/**
	 * Creates both fragments and gives them the edit button before the adapter is built. The page
	 * listener is registered after the first setCurrentItem(0), so that call restyles nothing. It
	 * is registered before the isCheck jump, so moving to page 1 runs onPageSelected and
	 * showCheckTab. An offscreen limit of 1 keeps both pages alive.
	 */
	private void initFragments() {
		currentIndex = 0;
		viewPager.setOffscreenPageLimit(1);
		fragments.clear();
		myCollectFragment = new MyCollectFragment();
		myCollectFragment.setEditButton(editButton);
		collectCheckFragment = new CollectCheckFragment();
		collectCheckFragment.setLabelView(editButton);
		fragments.put(0, myCollectFragment);
		fragments.put(1, collectCheckFragment);
		pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(pageChangeListener);
		pagerAdapter.notifyDataSetChanged();

		if (isCheck) {
			currentIndex = 1;
			viewPager.setCurrentItem(1);
		}
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	private void showMyCollectTab() {
		myCollectFragment.showEditButtonIfNeeded();
		myCollectTab.setBackgroundResource(R.drawable.shape_btn_left_on);
		myCollectTab.setTextColor(getResources().getColor(R.color.white));
		checkTab.setBackgroundResource(R.drawable.shape_btn_right_off);
		checkTab.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
	}

	/**
	 * Leaving page 0 cancels any edit in progress there and hides the shared edit button.
	 */
	private void showCheckTab() {
		myCollectFragment.cancelEdit();
		hide(editButton);
		myCollectTab.setBackgroundResource(R.drawable.shape_btn_left_off);
		myCollectTab.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
		checkTab.setBackgroundResource(R.drawable.shape_btn_right_on);
		checkTab.setTextColor(getResources().getColor(R.color.white));

	}

}
