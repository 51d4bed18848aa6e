/*
 * Shows four ranking lists as pages of a ViewPager, each page a fragment given the cid read from
 * the starting Intent (0 when absent). Tapping one of the four header tabs and swiping between
 * pages both lead to updateTabStyles, which highlights the tab matching the current page.
 * currentIndex holds the last selected page and is the page shown when the pager is set up.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.fragment.CloseCPFragment;
import com.garlara.secret.fragment.LongCPFragment;
import com.garlara.secret.fragment.TopKingFragment;
import com.garlara.secret.fragment.TopQueenFragment;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

public class CoupleRankingActivity extends IlunFragmentActivity {
	private long cid;

	@ViewInject(id = R.id.tv_top_queen)
	private TextView topQueenText;
	@ViewInject(id = R.id.tv_top_king)
	private TextView topKingText;
	@ViewInject(id = R.id.tv_close_cp)
	private TextView closeCpText;
	@ViewInject(id = R.id.tv_long_cp)
	private TextView longCpText;

	/** 滑动切换的viewPager */
	@ViewInject(id = R.id.fragment_container)
	private ViewPager fragmentPager;
	private FragmentViewPagerAdapter pagerAdapter;
	/**
	 * Updated by the page-change listener and read once in setupFragments as the starting page.
	 */
	public int currentIndex = 0;
	/**
	 * Keys 0–3 are page positions, in the same tab order used by onClick and updateTabStyles.
	 */
	private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_couple_rank);
		initAndActionBar();
	}

	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("排行榜");
	}

	@Override
	public void initData() {
		super.initData();
		cid = getIntent().getLongExtra("cid", 0L);
		setupFragments();
	}

	private void setupFragments() {
		// With four pages, a limit of 3 keeps every other page alive, so all four fragments stay
		// created while swiping.
		fragmentPager.setOffscreenPageLimit(3);

		fragments.clear();
		TopQueenFragment topQueenFragment = new TopQueenFragment();
		TopKingFragment topKingFragment = new TopKingFragment();
		CloseCPFragment closeCPFragment = new CloseCPFragment();
		LongCPFragment longCPFragment = new LongCPFragment();

		// Every fragment receives the cid before it is handed to the adapter.
		topQueenFragment.setCid(cid);
		topKingFragment.setCid(cid);
		closeCPFragment.setCid(cid);
		longCPFragment.setCid(cid);

		fragments.put(0, topQueenFragment);
		fragments.put(1, topKingFragment);
		fragments.put(2, closeCPFragment);
		fragments.put(3, longCPFragment);

		pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
				fragments);
		fragmentPager.setAdapter(pagerAdapter);
		fragmentPager.setCurrentItem(currentIndex);
		// pageChangeListener is set by a field initialiser, so it already exists when this runs
		// from initData.
		fragmentPager.setOnPageChangeListener(pageChangeListener);
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void setListener() {
		super.setListener();
		topQueenText.setOnClickListener(this);
		topKingText.setOnClickListener(this);
		closeCpText.setOnClickListener(this);
		longCpText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_top_queen:
			// Styles are set here at once. setCurrentItem also reports a changed page to the
			// listener, which sets them again.
			updateTabStyles(0);
			fragmentPager.setCurrentItem(0);
			break;
		case R.id.tv_top_king:
			updateTabStyles(1);
			fragmentPager.setCurrentItem(1);
			break;
		case R.id.tv_close_cp:
			updateTabStyles(2);
			fragmentPager.setCurrentItem(2);
			break;
		case R.id.tv_long_cp:
			updateTabStyles(3);
			fragmentPager.setCurrentItem(3);
			break;

		default:
			break;
		}
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Swipes and tab taps both end here, keeping currentIndex in step with the visible
			// page.
			currentIndex = position;
			updateTabStyles(position);

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	}

	/**
	 * 更新头部页面状态
	 */
	private void updateTabStyles(int position) {
		// Each tab is checked on its own. The selected tab gets white text on the blue-filled
		// shape, and the others get blue text on the white-filled shape. A position outside 0–3
		// leaves all four unselected.
		if (position == 0) {
			topQueenText.setTextColor(getResources()
					.getColor(R.color.white));
			topQueenText
					.setBackgroundResource(R.drawable.shape_bluestroke_blue_solid);
		} else {
			topQueenText.setTextColor(getResources().getColor(
					R.color.corlor_00c6ff));
			topQueenText
					.setBackgroundResource(R.drawable.shape_bluestroke_white_solid);
		}

		if (position == 1) {
			topKingText.setTextColor(getResources().getColor(R.color.white));
			topKingText
					.setBackgroundResource(R.drawable.shape_bluestroke_blue_solid);
		} else {
			topKingText.setTextColor(getResources().getColor(
					R.color.corlor_00c6ff));
			topKingText
					.setBackgroundResource(R.drawable.shape_bluestroke_white_solid);
		}

		if (position == 2) {
			closeCpText.setTextColor(getResources().getColor(R.color.white));
			closeCpText
					.setBackgroundResource(R.drawable.shape_bluestroke_blue_solid);
		} else {
			closeCpText.setTextColor(getResources().getColor(
					R.color.corlor_00c6ff));
			closeCpText
					.setBackgroundResource(R.drawable.shape_bluestroke_white_solid);
		}

		if (position == 3) {
			longCpText.setTextColor(getResources().getColor(R.color.white));
			longCpText
					.setBackgroundResource(R.drawable.shape_bluestroke_blue_solid);
		} else {
			longCpText.setTextColor(getResources().getColor(
					R.color.corlor_00c6ff));
			longCpText
					.setBackgroundResource(R.drawable.shape_bluestroke_white_solid);
		}

	}

	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();
}
