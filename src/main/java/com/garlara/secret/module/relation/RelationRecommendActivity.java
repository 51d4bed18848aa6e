package com.garlara.secret.module.relation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.garlara.framework.base.ActionBarHelper;
import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.R;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.fragment.MyScPairFragment;
import com.garlara.secret.fragment.RelationListFragment;
import com.kmshack.newsstand.PagerTabNoticeStrip;

import java.util.HashMap;

/**
 * Relations to take up: the user's relations of one type ("relationType", default 0) on the first
 * tab, and recommended schoolmates to pair with on the second. "tab" picks the page shown first;
 * a push opens the first.
 */
public class RelationRecommendActivity extends BaseFragmentActivity {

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
		int relationType = getIntent().getIntExtra("relationType", 0);
		int tab = getIntent().getIntExtra("tab", 0);
		actionBar = new ActionBarHelper(this, getActionBar());
		actionBar.initChatBar();
		PagerTabNoticeStrip strip = actionBar.getTabStrip();
		hide(actionBar.getTitleView());
		show(strip);

		HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
		fragments.put(0, RelationListFragment.newInstance(relationType));
		fragments.put(1, new MyScPairFragment());
		FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		adapter.setTitles(new String[] { "关系", "校友" });
		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(1);
		strip.setViewPager(pager);
		if (tab > 0 && tab < fragments.size()) {
			pager.setCurrentItem(tab);
		}
	}
}
