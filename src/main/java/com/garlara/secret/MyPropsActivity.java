/*
 * Shows two swipeable pages of props, a received page and a sent page, switched either by swiping
 * or by tapping two tabs in the action bar's title area. currentIndex records the selected page, 0
 * for received and 1 for sent. Tab clicks and the page listener both update it and restyle the
 * tabs, so the highlighted tab matches the visible page. initView styles the received tab as
 * selected, and setupPager then builds the pager from the views initView found. showFlowerRain
 * lays a one-off FlowerView over the main layout and posts a delayed message to the handler.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.adapter.FragmentViewPagerAdapter;
import com.garlara.secret.fragment.PropsReceiveFragment;
import com.garlara.secret.fragment.PropsSendFragment;
import com.garlara.view.FlowerView;

import java.util.HashMap;

public class MyPropsActivity extends IlunFragmentActivity {

    private ViewPager viewPager;

    private TextView receiveTab;

    private TextView sendTab;
    /**
     * Page index, 0 for the received page and 1 for the sent page; onClick, setupPager and the
     * page listener are the only writers.
     */
    public int currentIndex = 0;
    /**
     * Keys are the page positions 0 and 1, filled by setupPager.
     */
    private HashMap<Integer, IlunFragment> fragments = new HashMap<>();
    private FragmentViewPagerAdapter pagerAdapter;
    private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new PropsPageListener();
    private Activity activity;
    /**
     * Receives the delayed message 4 that showFlowerRain posts.
     */
    private Handler handler = new PropsOverlayHandler(this);
    FlowerView flowerView;
    RelativeLayout mainView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initView looks up its views from this layout, so it is set before initAndActionBar.
        setContentView(R.layout.layout_my_props);
        this.activity = this;
        initAndActionBar();
    }

    @Override
    public void initView() {
        super.initView();
        this.mainView = (RelativeLayout) findViewById(R.id.main_view);
        this.viewPager = (ViewPager) findViewById(R.id.fragment_container);
        // The action bar's two title views serve as the tabs.
        this.receiveTab = this.actionBar.getTitleView();
        this.sendTab = this.actionBar.getSecondTitleView();
        this.receiveTab.setPadding(30, 10, 30, 10);
        this.sendTab.setPadding(30, 10, 30, 10);
        this.receiveTab.setTextSize(13.0f);
        this.sendTab.setTextSize(13.0f);
        // The tab labels mean "received" and "sent".
        this.receiveTab.setText("收到");
        this.sendTab.setText("送出");
        // Received starts highlighted, matching the currentIndex of 0 that setupPager sets.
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
                // A tap on the tab that is already selected does nothing; otherwise the tab is
                // restyled and the pager moved. Moving the pager also fires onPageSelected, which
                // applies the same index and styling.
                if (this.currentIndex != 1) {
                    selectSendTab();
                    this.currentIndex = 1;
                    this.viewPager.setCurrentItem(this.currentIndex);
                    return;
                }
                return;
            case R.id.tv_bar_title:
                if (this.currentIndex != 0) {
                    selectReceiveTab();
                    this.currentIndex = 0;
                    this.viewPager.setCurrentItem(this.currentIndex);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Both fragments are rebuilt on each call, and clearing the map first means a repeated call
     * replaces the pages. With only two pages, an offscreen limit of 1 keeps both fragments alive
     * while the other is shown. The listener is attached after setCurrentItem(0), so the first
     * selection does not pass through it, and initView's styling covers page 0.
     */
    private void setupPager() {
        this.currentIndex = 0;
        this.viewPager.setOffscreenPageLimit(1);
        this.fragments.clear();
        this.fragments.put(0, new PropsReceiveFragment());
        this.fragments.put(1, new PropsSendFragment());
        this.pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(this.currentIndex);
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

    public void showFlowerRain(String str) {
        // Runs only for non-empty text and only when no overlay exists, so while flowerView is
        // set, further calls do nothing.
        if (!TextUtils.isEmpty(str) && this.flowerView == null) {
            this.flowerView = new FlowerView(this.activity, str);
            // Index -1 appends the view as the last child, so it draws above the existing content.
            this.mainView.addView(this.flowerView, -1);
            new Message();
            Message.obtain(this.handler, 4, this.flowerView);
            // Message 4 reaches the handler 3500 ms later.
            this.handler.sendEmptyMessageDelayed(4, 3500L);
        }
    }

    class PropsPageListener implements ViewPager.OnPageChangeListener {
        PropsPageListener() {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i, float f, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            // Swipes land here too, so currentIndex follows the page whatever moved it; any
            // position other than 0 styles the sent tab.
            MyPropsActivity.this.currentIndex = i;
            if (i == 0) {
                MyPropsActivity.this.selectReceiveTab();
            } else {
                MyPropsActivity.this.selectSendTab();
            }
        }
    }
}
