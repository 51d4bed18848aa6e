/*
 * Shows received and sent pages of vindicate items in a two-page pager, switched by swiping or by
 * tapping two action-bar title tabs, and reuses the props screen's layout. currentIndex, 0 for
 * received and 1 for sent, is kept in step by tab clicks and by the page listener, and each of
 * them restyles the tabs to match. currentIndex is static here, so every instance of this activity
 * and any code reading it through the class share one value. setupPager resets it to 0 whenever
 * the pager is built.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.fragment.VindicateReceiveFragment;
import com.garlara.secret.fragment.VindicateSendFragment;

import java.util.HashMap;

public class MyVindicateActivity extends IlunFragmentActivity {

    private ViewPager viewPager;

    private TextView receiveTab;

    private TextView sendTab;
    private FragmentViewPagerAdapter pagerAdapter;
    /**
     * Static, so there is one value for all instances; onClick, setupPager and
     * VindicatePageListener write it.
     */
    public static int currentIndex = 0;
    private HashMap<Integer, IlunFragment> fragments = new HashMap<>();
    private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new VindicatePageListener();
    private Context context;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This layout is shared with MyPropsActivity, and it must be in place before initView
        // looks up fragment_container.
        setContentView(R.layout.layout_my_props);
        this.context = this;
        initAndActionBar();
    }

    @Override
    public void initView() {
        super.initView();
        this.viewPager = (ViewPager) findViewById(R.id.fragment_container);
        this.receiveTab = this.actionBar.getTitleView();
        this.sendTab = this.actionBar.getSecondTitleView();
        this.receiveTab.setPadding(30, 10, 30, 10);
        this.sendTab.setPadding(30, 10, 30, 10);
        this.receiveTab.setTextSize(13.0f);
        this.sendTab.setTextSize(13.0f);
        // The labels mean "received" and "sent"; received starts highlighted to match currentIndex
        // 0.
        this.receiveTab.setText("收到");
        this.sendTab.setText("送出");
        this.receiveTab.setBackgroundResource(R.drawable.shape_btn_left_on);
        this.receiveTab.setTextColor(getResources().getColor(R.color.white));
        this.sendTab.setBackgroundResource(R.drawable.shape_btn_right_off);
        this.sendTab.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
    }

    @Override
    public void initData() {
        super.initData();
        setupPager();
    }

    @Override
    public void setListener() {
        super.setListener();
        this.receiveTab.setOnClickListener(this);
        this.sendTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_bar_title2:
                // A tap on the current tab is ignored. Otherwise the tab is restyled, the index
                // recorded and the pager moved, which in turn fires onPageSelected with the same
                // index.
                if (currentIndex != 1) {
                    selectSendTab();
                    currentIndex = 1;
                    this.viewPager.setCurrentItem(currentIndex);
                    return;
                }
                return;
            case R.id.tv_bar_title:
                if (currentIndex != 0) {
                    selectReceiveTab();
                    currentIndex = 0;
                    this.viewPager.setCurrentItem(currentIndex);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Both fragments are recreated on each call after the map is cleared, and with two pages the
     * offscreen limit of 1 keeps both alive. The listener is attached after setCurrentItem(0), so
     * initView's styling stands for the first page.
     */
    private void setupPager() {
        this.viewPager.setOffscreenPageLimit(1);
        currentIndex = 0;
        this.fragments.clear();
        this.fragments.put(0, new VindicateReceiveFragment());
        this.fragments.put(1, new VindicateSendFragment());
        this.pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(currentIndex);
        this.viewPager.setOnPageChangeListener(this.pageChangeListener);
        this.pagerAdapter.notifyDataSetChanged();
    }

    private void selectReceiveTab() {
        this.receiveTab.setBackgroundResource(R.drawable.shape_btn_left_on);
        this.receiveTab.setTextColor(getResources().getColor(R.color.white));
        this.sendTab.setBackgroundResource(R.drawable.shape_btn_right_off);
        this.sendTab.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
    }

    private void selectSendTab() {
        this.receiveTab.setBackgroundResource(R.drawable.shape_btn_left_off);
        this.receiveTab.setTextColor(getResources().getColor(R.color.corlor_00c6ff));
        this.sendTab.setBackgroundResource(R.drawable.shape_btn_right_on);
        this.sendTab.setTextColor(getResources().getColor(R.color.white));
    }

    class VindicatePageListener implements ViewPager.OnPageChangeListener {
        VindicatePageListener() {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i, float f, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            // Writes the static index, so a swipe here also changes the value every other instance
            // sees; position 0 highlights received and any other position highlights sent.
            MyVindicateActivity.currentIndex = i;
            if (i == 0) {
                MyVindicateActivity.this.selectReceiveTab();
            } else {
                MyVindicateActivity.this.selectSendTab();
            }
        }
    }
}
