package com.garlara.secret.module.school;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.garlara.framework.base.ActionBarHelper;
import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.R;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.module.school.fragment.SchChatMembersFragment;
import com.kmshack.newsstand.PagerTabNoticeStrip;

import java.util.HashMap;

/**
 * Member lists of a school group: all members (type 0) and the managers (type 1), where a normal
 * member may apply to become one. The "index" extra picks the page shown first.
 */
public class SchChatMembersActivity extends BaseFragmentActivity {

	public static final String KEY_CONVERSATION = "conversation";
	public static final String KEY_INDEX = "index";

	private ViewPager pager;
	Conversation conversation;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_pager);
		pager = (ViewPager) findViewById(R.id.pager);
		initView();
	}

	@Override
	public void initView() {
		conversation = (Conversation) getIntent().getSerializableExtra(KEY_CONVERSATION);
		if (conversation == null) {
			finish();
			return;
		}
		int index = getIntent().getIntExtra(KEY_INDEX, 0);
		actionBar = new ActionBarHelper(this, getActionBar());
		actionBar.initChatBar();
		PagerTabNoticeStrip strip = actionBar.getTabStrip();
		hide(actionBar.getTitleView());
		show(strip);

		HashMap<Integer, IlunFragment> fragments = new HashMap<Integer, IlunFragment>();
		fragments.put(0, SchChatMembersFragment.newInstance(0, conversation));
		fragments.put(1, SchChatMembersFragment.newInstance(1, conversation));
		FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		adapter.setTitles(new String[] { "成员", "管理员" });
		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(1);
		strip.setViewPager(pager);
		if (index > 0 && index < fragments.size()) {
			pager.setCurrentItem(index);
		}
	}
}
