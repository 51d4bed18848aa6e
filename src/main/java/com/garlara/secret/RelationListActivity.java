/*
 * Shows six relation lists in a swipeable pager with a tab strip, themed by the session user's
 * sex. onCreate picks the colors before the layout is set, then reads the starting page and
 * relation type from the launching intent. initView wires the header buttons and initData builds
 * the pager at that starting page. The page listener keeps currentIndex and relationType equal to
 * the selected page. The past-relation button is shown only on pages 2 to 5 and opens
 * MyrelationshipActivity for the current relation type.
 */
package com.garlara.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.fragment.FriendsFragment;
import com.garlara.secret.fragment.MyScPairFragment;
import com.garlara.secret.fragment.RelationListFragment;
import com.kmshack.newsstand.PagerTabNoticeStrip;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

public class RelationListActivity extends IlunFragmentActivity {
	
	private Context context;
	@ViewInject(id = R.id.pager)
	private ViewPager viewPager;
	private FragmentViewPagerAdapter pagerAdapter;
	/**
	 * Selected pager position, 0 to 5; starts from the "currentIndex" extra and follows every page
	 * selection.
	 */
	private int currentIndex;
	/**
	 * Sent with the past-relation click; starts from the "relationType" extra and is overwritten
	 * with the page index on each selection.
	 */
	private int relationType;
	private RelationListFragment classmatesFragment;
	private RelationListFragment loversFragment;
	private RelationListFragment confidantFragment;
	private RelationListFragment familyFragment;
	private FriendsFragment friendsFragment;
	/**
	 * Keys are pager positions 0 to 5, in the same order as the title array handed to the adapter.
	 */
	private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();

	private View headerView;
	private ImageView backButton;
	private PagerTabNoticeStrip tabStrip;
	private ImageView pastRelationButton;
	private int cornerBackground;
	private int tabIcon;
	private int headerColor;
	private int itemBgColor;
	private int tabBgColor;
	/**
	 * Stays 0 for the male theme, which initView reads as no custom tab background.
	 */
	private int tabBackground;

	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Fills headerColor, which setStatusColor needs on the next line.
		initColors();
		setStatusColor(headerColor);
		setContentView(R.layout.relation_list_layout);
		context = this;
		// Both extras default to 0 when absent, which opens the first page.
		relationType = getIntent().getIntExtra("relationType", 0);
		currentIndex = getIntent().getIntExtra("currentIndex", 0);

		initAndActionBar();
	}

	private void initColors() {
		if (UserSession.getSex() == 0) {
			cornerBackground = R.drawable.shape_solid_red_nostroke_relation_corner;
			itemBgColor = getResources().getColor(R.color.a_item_bg);
			tabBgColor = getResources().getColor(R.color.a_tab_bg);
			// Kept as a resource id rather than a resolved color, since it feeds
			// setBackgroundResource in initView.
			headerColor = R.color.a_tab_bg;
			tabIcon = R.drawable.e3;
			tabBackground = R.drawable.background_tab_girl;
		} else {
			cornerBackground = R.drawable.shape_solid_blue_nostroke_relation_corner;
			itemBgColor = getResources().getColor(R.color.b_item_bg);
			tabBgColor = getResources().getColor(R.color.b_tab_bg);
			headerColor = R.color.b_tab_bg;
			tabIcon = R.drawable.e2;
		}
	}

	@Override
	public void initView() {
		super.initView();
		headerView = findViewById(R.id.v_header);
		backButton = (ImageView) findViewById(R.id.iv_back);
		tabStrip = (PagerTabNoticeStrip) findViewById(R.id.tabs);
		pastRelationButton = (ImageView) findViewById(R.id.iv_past_relation);

		headerView.setBackgroundResource(headerColor);
		backButton.setOnClickListener(this);
		pastRelationButton.setOnClickListener(this);
		updateRelationButton();

		if (tabBackground > 0) {
			tabStrip.setTabBackground(tabBackground);
		}
	}
	
	private void updateRelationButton() {

		// Positions 0 and 1 hide the button; a start at index 3, for example, shows it.
		if (currentIndex <= 1) {
			hide(pastRelationButton);
		} else {
			show(pastRelationButton);
		}
	}

	@Override
	public void initData() {
		super.initData();
		setupPager();
	}

	private void setupPager(){
		classmatesFragment = RelationListFragment.newInstance(0);
		loversFragment = RelationListFragment.newInstance(1);
		confidantFragment = RelationListFragment.newInstance(2);
		familyFragment = RelationListFragment.newInstance(3);
		friendsFragment = new FriendsFragment();
		MyScPairFragment scFragment = new MyScPairFragment();

		// With six pages, a limit of 4 keeps up to four neighbours on each side alive: from page
		// 0, pages 1 to 4 stay created and page 5 does not.
		viewPager.setOffscreenPageLimit(4);
		// Clearing first keeps the map to exactly these six entries if the pager is set up again.
		fragments.clear();
		fragments.put(0, scFragment);
		fragments.put(1, friendsFragment);
		fragments.put(2, classmatesFragment);
		fragments.put(3, loversFragment);
		fragments.put(4, confidantFragment);
		fragments.put(5, familyFragment);
		pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);

		pagerAdapter.setTitles(new String[]{"同学", "好友", "情侣","知己", "闺蜜","家人"});
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(pageChangeListener);
		viewPager.setCurrentItem(currentIndex);
		// The strip is bound after the adapter and current item are set, so it reads the final tab
		// list and position.
		tabStrip.setViewPager(viewPager);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_past_relation:
				Intent intent = new Intent(context, MyrelationshipActivity.class);
				// Either the extra from the intent or the index of the last selected page.
				intent.putExtra("relationType", relationType);
				intent.putExtra("type", 2);
				startActivity(intent);
				break;
		}
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int index) {
		}

		@Override
		public void onPageScrolled(int index, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			currentIndex = index;
			relationType = index;
			updateRelationButton();

		}

	}
}
