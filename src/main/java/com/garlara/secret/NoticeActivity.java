/*
 * Hosts a two-tab ViewPager of SystemMessageFragment pages, built with 0 for the left tab and 4
 * for the right. Tapping a tab header moves the pager. TabPageChangeListener restyles the
 * indicators, icons and label colors whenever the selected page changes, so currentIndex follows
 * the visible page whether the change came from a tap or a swipe. initView sets the starting look
 * for the left tab, which matches the default currentIndex of 0.
 */
package com.garlara.secret;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.PushTagExecutor;
import com.garlara.secret.executor.TopicExecutor;
import com.garlara.secret.fragment.SystemMessageFragment;

import java.util.HashMap;

public class NoticeActivity extends IlunFragmentActivity{
	
	private IlunFragmentActivity hostActivity;
	private RelativeLayout actionBarLayout;
	private ViewPager viewPager;
	/**
	 * Keyed by page index; the pager adapter is built from this map.
	 */
	private HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
	private ImageView leftIcon;
	private ImageView rightIcon;
	private TextView leftLabel;
	private TextView rightLabel;
	private View leftIndicator;
	private View rightIndicator;
	private View backView;
	private LinearLayout rightTab;
	private LinearLayout leftTab;
	private PushTagExecutor messageExecutor;
	private LayoutInflater inflater;
	private Conversation conversation;
	private TopicExecutor conversationExecutor;
	private OnPageChangeListener pageChangeListener = new TabPageChangeListener();
	private FragmentViewPagerAdapter pagerAdapter;
	private int currentIndex = 0;
	/**
	 * Set once the right tab is selected and not cleared when the left tab is chosen again.
	 */
	private boolean rightSelected = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_layout);
		hostActivity = this;
		messageExecutor = new PushTagExecutor(hostActivity);
		conversationExecutor = new TopicExecutor(hostActivity);
		inflater = LayoutInflater.from(hostActivity);
		initAndActionBar();
		actionBar.setup();
	}
	
	@Override
	public void initView() {
		super.initView();
		actionBarLayout = (RelativeLayout) findViewById(R.id.base_actionbar);
		viewPager = (ViewPager) findViewById(R.id.fragment_container);
		
		leftIcon = (ImageView) findViewById(R.id.s_iv_left);
		rightIcon = (ImageView) findViewById(R.id.s_iv_right);
		leftLabel = (TextView) findViewById(R.id.s_tv_left);
		rightLabel = (TextView) findViewById(R.id.s_tv_right);
		leftIndicator = findViewById(R.id.s_bottom_left);
		rightIndicator = findViewById(R.id.s_bottom_right);
		backView = findViewById(R.id.s_v_back);
		rightTab = (LinearLayout) findViewById(R.id.s_ll_right);
		leftTab = (LinearLayout) findViewById(R.id.s_ll_left);
		// The starting styling marks the left tab as selected; onPageSelected keeps the styling in
		// step with the pager after that.
		show(leftIndicator);
		hide(rightIndicator);
		leftLabel.setText("两面说");
		rightLabel.setText("系统通知");
		leftIcon.setImageResource(R.drawable.ic_forum_press);
		rightIcon.setImageResource(R.drawable.ic_ranking_normal);
		leftLabel.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
		rightLabel.setTextColor(getResources().getColor(R.color.con_subtitle_textcolor));
		actionBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
	}

	@Override
	public void initData() {
		super.initData();
		// getSerializableExtra gives null when the "group" extra is missing.
		conversation = (Conversation) getIntent().getSerializableExtra("group");
		initViewPager();
	}

	@Override
	public void setListener() {
		super.setListener();
		backView.setOnClickListener(this);
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	@Override
	public void onClick(View v) {
		// Tab taps only move the pager. Moving to a different page runs onPageSelected, which
		// updates currentIndex and the tab styling.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.s_v_back:
			finish();
			break;
		case R.id.s_ll_left:
			currentIndex = 0;
			viewPager.setCurrentItem(currentIndex);
			break;
		case R.id.s_ll_right:
			currentIndex = 1;
			viewPager.setCurrentItem(currentIndex);
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * 初始化ViewPager
	 */
	public void initViewPager() {
		// With a limit of 1 and only two pages, the other page is kept alive alongside the visible
		// one.
		viewPager.setOffscreenPageLimit(1);
		// Clearing first keeps a repeated call from mixing old fragments with the new ones.
		fragments.clear();
		fragments.put(0, new SystemMessageFragment(0)); // 两面说
		fragments.put(1, new SystemMessageFragment(4)); // 系统通知
		pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		String[] titles = {"两面说", "系统通知"};
		pagerAdapter.setTitles(titles);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentIndex);
		// The listener is attached after setCurrentItem, so the initial selection does not go
		// through onPageSelected; the styling from initView covers index 0.
		viewPager.setOnPageChangeListener(pageChangeListener);
		pagerAdapter.notifyDataSetChanged();
	}
	

	
	class TabPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int pageIndex) {
			// Any index other than 0 is styled as the right tab.
			currentIndex = pageIndex;
			if (currentIndex == 0) {
				show(leftIndicator);
				hide(rightIndicator);
				leftIcon.setImageResource(R.drawable.ic_forum_press);
				rightIcon.setImageResource(R.drawable.ic_ranking_normal);
				leftLabel.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
				rightLabel.setTextColor(getResources().getColor(R.color.con_subtitle_textcolor));
			} else {
				hide(leftIndicator);
				show(rightIndicator);
				leftIcon.setImageResource(R.drawable.ic_forum_normal);
				rightIcon.setImageResource(R.drawable.ic_ranking_press);
				leftLabel.setTextColor(getResources().getColor(R.color.con_subtitle_textcolor));
				rightLabel.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
				rightSelected = true;
			}
		}
	}

}
