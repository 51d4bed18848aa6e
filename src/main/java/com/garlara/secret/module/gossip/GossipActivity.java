package com.garlara.secret.module.gossip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garlara.framework.base.ActionBarHelper;
import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.NumberParser;
import com.garlara.secret.R;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.kmshack.newsstand.PagerTabNoticeStrip;

import java.util.HashMap;

/**
 * Gossip home: the recommended gossip and the gossip that concerns the user, in two tabs. The
 * second tab carries the count of unread notices; the text button opens the gossip editor.
 */
public class GossipActivity extends BaseFragmentActivity {

	private static final int PAGE_RELATED = 1;

	private ViewPager pager;
	private PagerTabNoticeStrip strip;
	private GossipRecommendFragment recommendFragment;
	private GossipRelatedFragment relatedFragment;
	int currentPage;
	/** Unread notices about the user's gossip, shown on the second tab. */
	private int unreadCount;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_pager);
		pager = (ViewPager) findViewById(R.id.pager);
		initView();
	}

	@Override
	public void initView() {
		actionBar = new ActionBarHelper(this, getActionBar());
		actionBar.initChatBar();
		actionBar.setTextButton("发布").setOnClickListener(this);
		strip = actionBar.getTabStrip();
		hide(actionBar.getTitleView());
		show(strip);

		recommendFragment = GossipRecommendFragment.newInstance();
		relatedFragment = GossipRelatedFragment.newInstance();
		HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
		fragments.put(0, recommendFragment);
		fragments.put(PAGE_RELATED, relatedFragment);
		FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		adapter.setTitles(new String[] { "推荐", "与我相关" });
		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(1);
		strip.setViewPager(pager);
		strip.setOnPageChangeListener(new GossipPagerListener(this));
	}

	/** The server's count of unread notices, from the recommended list's reply. */
	void updateUnreadCount(int count) {
		unreadCount = Math.max(0, count);
		showNotices();
	}

	/** The related list has shown this many notices, so they are no longer unread. */
	void reduceNotices(int read) {
		unreadCount = Math.max(0, unreadCount - read);
		showNotices();
	}

	private void showNotices() {
		if (unreadCount > 0) {
			strip.a(PAGE_RELATED, 1, NumberParser.formatCount(unreadCount));
		} else {
			strip.a(PAGE_RELATED, 0);
		}
	}

	/** The lists open a note's page through this activity, so its result goes on to the page shown. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		IlunFragment page = currentPage == PAGE_RELATED ? relatedFragment : recommendFragment;
		page.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.text_button) {
			startActivity(new Intent(this, GossipEditActivity.class));
		}
	}
}
