package com.garlara.secret.module.school;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.garlara.framework.base.ActionBarHelper;
import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.R;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.module.school.fragment.MySchActionFragment;
import com.kmshack.newsstand.PagerTabNoticeStrip;

import java.util.HashMap;

/**
 * The user's own school activities in two lists: those joined (type 0) and those organized
 * (type 1).
 */
public class MySchActionActivity extends BaseFragmentActivity {

	private ViewPager pager;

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
		PagerTabNoticeStrip strip = actionBar.getTabStrip();
		hide(actionBar.getTitleView());
		show(strip);

		HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
		String[] titles = { "我参加的", "我发起的" };
		for (int type = 0; type < titles.length; type++) {
			MySchActionFragment fragment = new MySchActionFragment();
			fragment.setType(type);
			fragments.put(type, fragment);
		}
		FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		adapter.setTitles(titles);
		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(1);
		strip.setViewPager(pager);
	}
}
