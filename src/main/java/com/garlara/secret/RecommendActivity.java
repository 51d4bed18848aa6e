package com.garlara.secret;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.fragment.HotspotConversationFragment;
import com.garlara.secret.fragment.RecommendConversationFragment;
import com.garlara.secret.fragment.RecommendTaFragment;
import com.garlara.secret.seek.SeekActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Recommendations: people (page 0), group chats (page 1) and hot topics (page 2). It is the home
 * screen's tab 3, or a screen of its own when opened with isHome false; tabIndex picks the first
 * page. The more button, shown on every page but the first, opens the search.
 */
public class RecommendActivity extends IlunFragmentActivity {

	static final int[] TAB_IDS = { R.id.tv_recommend_ta, R.id.tv_recommend_group, R.id.tv_recommend_hotspot };

	ViewPager viewPager;
	View moreButton;
	View backButton;
	TextView[] tabViews = new TextView[TAB_IDS.length];
	boolean isHome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.register("RecommendActivity", this);
		setContentView(R.layout.recommend);
		isHome = getIntent().getBooleanExtra("isHome", true);
		init();
		Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
		fragments.put(0, new RecommendTaFragment());
		fragments.put(1, new RecommendConversationFragment());
		// The fragment reads its "hotspot" argument; with none chosen here the page asks for nothing.
		HotspotConversationFragment hotspots = new HotspotConversationFragment();
		hotspots.setArguments(new Bundle());
		fragments.put(2, hotspots);
		viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setOnPageChangeListener(new RecommendPageListener(this) {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				selectTab(position);
			}
		});
		int tabIndex = getIntent().getIntExtra("tabIndex", 0);
		setTab(tabIndex);
		if (tabIndex == 0) {
			hide(moreButton);
		}
	}

	@Override
	public void initView() {
		super.initView();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		moreButton = findViewById(R.id.iv_more);
		backButton = findViewById(R.id.iv_back);
		for (int i = 0; i < TAB_IDS.length; i++) {
			tabViews[i] = (TextView) findViewById(TAB_IDS[i]);
		}
		// As a home tab there is nothing to go back to.
		if (isHome) {
			hide(backButton);
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		setListeners(moreButton, backButton);
		setListeners(tabViews);
	}

	/**
	 * Shows page index; an index outside the pages is ignored.
	 */
	public void setTab(int index) {
		if (index < 0 || index >= TAB_IDS.length) {
			return;
		}
		viewPager.setCurrentItem(index);
		selectTab(index);
	}

	void selectTab(int index) {
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setSelected(i == index);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (id == TAB_IDS[i]) {
				setTab(i);
				return;
			}
		}
		if (id == R.id.iv_more) {
			startActivity(SeekActivity.class);
		} else if (id == R.id.iv_back) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister("RecommendActivity");
	}
}
