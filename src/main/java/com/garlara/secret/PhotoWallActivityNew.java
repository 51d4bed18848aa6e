/*
 * Shows a two-tab picture wall for one conversation, read from the "group" Intent extra: a "mine"
 * page and a "friends'" page, each a fragment built with that conversation. initView finds the
 * pager and the PagerSlidingTabStrip, and initViewPager, called from initData, wires them together
 * through FragmentViewPagerAdapter. PageChangeListener only records the selected page in
 * currentPage, which initViewPager uses as the starting page.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.TopicExecutor;
import com.garlara.secret.fragment.PhotoWallMineFragment;
import com.garlara.secret.fragment.PhotoWallOtherFragment;
import com.kmshack.newsstand.PagerSlidingTabStrip;

import java.util.HashMap;

/**
 * 图片墙，分“我的”和“小伙伴的”两页
*/
public class PhotoWallActivityNew extends IlunFragmentActivity {
	
	private IlunFragmentActivity activity;
	
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private LayoutInflater inflater;
	private Conversation conversation;
	private TopicExecutor executor;
	
	private FragmentViewPagerAdapter pagerAdapter;
	/**
	 * Keys 0 and 1 are the page positions, and the titles array in initViewPager follows the same
	 * order.
	 */
	private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();
	private int currentPage = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photowall_new);
		
		activity = this;
		executor = new TopicExecutor(activity);
		inflater = LayoutInflater.from(activity);
		initAndActionBar();
	}
	
	@Override
	public void initView() {
		super.initView();
		actionBar.setTitle("图片墙");
		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
		viewPager = (ViewPager)findViewById(R.id.fragment_container);
	}
	
	@Override
	public void initData() {
		super.initData();
		conversation = (Conversation)(getIntent().getSerializableExtra("group"));
		initViewPager();
	}
	
	@Override
	public void setListener() {
		super.setListener();
	}
	
	
	public void initViewPager() {
		// With only two pages, a limit of 1 keeps both fragments alive while swiping.
		viewPager.setOffscreenPageLimit(1);
		fragments.clear();
		fragments.put(0, new PhotoWallMineFragment(conversation));
		fragments.put(1, new PhotoWallOtherFragment(conversation));
		
		 pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		String[] titles = {"我的","小伙伴的"};
		pagerAdapter.setTitles(titles);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPage);
		viewPager.setOnPageChangeListener(pageChangeListener);
		pagerAdapter.notifyDataSetChanged();
		// The strip is bound after the adapter is set, because it reads the pages and titles from
		// the pager's adapter.
		tabStrip.setViewPager(viewPager);
		// The same listener is also given to the strip, so currentPage keeps updating once the
		// strip is attached to the pager.
		tabStrip.setOnPageChangeListener(pageChangeListener);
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
			currentPage = position;
		}
		
	}
}
