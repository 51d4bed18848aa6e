/*
 * Hosts three tabs (conversations, interests and nearby) in a ViewPager with a sliding tab strip,
 * opening on the nearby tab. setupTabs builds the three fragments once, keyed 0 to 2, and hands
 * the map to a FragmentPagerAdapter whose titles array follows the same order. The back view
 * finishes the activity.
 */
package com.garlara.secret.seek;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.R;
import com.kmshack.newsstand.PagerSlidingTabStrip;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

public class SeekActivity extends IlunFragmentActivity {
    private Context context;

    private class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Indexed by pager position, so the order must match the fragment map keys: 0
         * conversations, 1 interests, 2 nearby.
         */
        private final String[] titles = { "话题", "兴趣", "附近" };

        private HashMap<Integer, Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm,
                HashMap<Integer, Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Looks up by Integer key, so keys must run from 0 to getCount()-1 with no gaps or
            // getItem returns null.
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            // The tab count follows the map size, which is three here, and must not exceed the
            // titles array.
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

    @ViewInject(id = R.id.fragment_container)
    private ViewPager viewPager;
    @ViewInject(id = R.id.tabs)
    private PagerSlidingTabStrip tabStrip;
    @ViewInject(id = R.id.iv_back)
    private View backView;
    @ViewInject(id = R.id.rl_dating_search)
    private View searchView;
    @ViewInject(id = R.id.rl_contain)
    private RelativeLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoTitle();
        setContentView(R.layout.seek_home);
        context = this;
        initAndActionBar();
        // setupTabs uses viewPager and tabStrip, so it comes after the layout is set and the
        // activity initialised.
        setupTabs();
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("推荐更多");
    }

    @Override
    public void setListener() {
        super.setListener();
        searchView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        // The back icon closes the activity; every other id falls through to default.
        case R.id.iv_back: {
            finish();
            break;
        }
        default:
            break;
        }

    }

    private void setupTabs() {
        HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
        fragments.put(0, new ConversationFragment());
        fragments.put(1, new InterestFragment());
        fragments.put(2, new NearFragment());
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // The strip is bound after the pager has its adapter, so it can read the page count and
        // titles.
        tabStrip.setViewPager(viewPager);

        // Opens on index 2, the nearby tab ('附近').
        viewPager.setCurrentItem(2);

    }
}
