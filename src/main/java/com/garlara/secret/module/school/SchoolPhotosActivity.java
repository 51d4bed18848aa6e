package com.garlara.secret.module.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.garlara.framework.base.ActionBarHelper;
import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.R;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.module.school.fragment.HottestPhotosFragment;
import com.garlara.secret.module.school.fragment.LatestPhotosFragment;
import com.kmshack.newsstand.PagerTabNoticeStrip;

import java.util.HashMap;

/**
 * Photos of a school group in two tabs: the hottest and the latest. The "latest" extra opens the
 * second tab first, for groups that have photos but no hot ones yet.
 */
public class SchoolPhotosActivity extends BaseFragmentActivity {

	private ViewPager pager;
	Conversation conversation;
	private HottestPhotosFragment hottest;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_pager);
		pager = (ViewPager) findViewById(R.id.pager);
		initView();
	}

	@Override
	public void initView() {
		conversation = (Conversation) getIntent().getSerializableExtra("conversation");
		if (conversation == null) {
			finish();
			return;
		}
		boolean latest = getIntent().getBooleanExtra("latest", false);
		actionBar = new ActionBarHelper(this, getActionBar());
		actionBar.initChatBar();
		PagerTabNoticeStrip strip = actionBar.getTabStrip();
		hide(actionBar.getTitleView());
		show(strip);

		hottest = new HottestPhotosFragment();
		hottest.setConversation(conversation);
		LatestPhotosFragment newest = new LatestPhotosFragment();
		newest.setConversation(conversation);
		HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
		fragments.put(0, hottest);
		fragments.put(1, newest);
		FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		adapter.setTitles(new String[] { "最热", "最新" });
		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(1);
		strip.setViewPager(pager);
		if (latest) {
			pager.setCurrentItem(1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The hottest tab opens its photo picker through this activity, so the pick is handed on.
		if (hottest != null) {
			hottest.onActivityResult(requestCode, resultCode, data);
		}
	}
}
