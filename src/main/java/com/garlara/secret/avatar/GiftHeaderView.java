/*
 * Builds the looping, auto-scrolling gift banner header. Each page inflates gift_banner_item and
 * shows a GiftBanner image with its tag text; tapping the image opens the gift detail for that
 * banner's commodity id. Setup follows BannerView: the constructor inflates the header, installs a
 * fixed-duration scroller, adds one indicator dot per banner, then configures the pager. Page
 * positions come from a near-endless page count and map to banners with position % bannerCount,
 * for both the page content and the lit dot.
 */
package com.garlara.secret.avatar;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;
import cn.trinea.android.view.autoscrollviewpager.FixedSpeedScroller;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Gift;
import com.garlara.secret.entity.GiftBanner;
import com.garlara.secret.executor.ConversationExecutor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GiftHeaderView {
    
    /**
     * Read by GiftBannerTouchListener, which only reacts to touches when there are at least two
     * entries.
     */
    List<GiftBanner> banners = new ArrayList<GiftBanner>();
    private ConversationExecutor taskExecutor;
    /**
     * Package-private so GiftBannerTouchListener can stop and restart auto-scroll.
     */
    AutoScrollViewPager viewPager;

    private View headerView;
    private LayoutInflater inflater;
    private LinearLayout pointsLayout;
    
    private Context context;
    private int currentPosition = 0;
    private List<ImageView> pointViews = new LinkedList<ImageView>();
    
    /**
     * Taken once from banners.size() in the constructor; the dots and the page-to-banner mapping
     * both use it.
     */
    private int bannerCount = 0;
    private int intervalMillis = 6000;
    /**
     * Used when the constructor receives a height of zero or less.
     */
    private int bannerHeight = UserSession.displayWidth;
    
    public GiftHeaderView(Context context, List<GiftBanner> banners, int bannerHeight) {
        this.context = context;
        this.banners = banners;
        if(bannerHeight > 0){
            this.bannerHeight = bannerHeight;
        }
        bannerCount = banners.size();
        taskExecutor = new ConversationExecutor(context);
        inflater = LayoutInflater.from(context);
        initHeader();
        initExtras();
        createPointViews();
        setupPager();
    }
    
    private void initHeader() {
        headerView = inflater.inflate(R.layout.gift_header, null);
        viewPager = (AutoScrollViewPager) headerView.findViewById(R.id.poster_pager);
        pointsLayout = (LinearLayout) headerView.findViewById(R.id.points_layout);
        enableFixedSpeedScroll(viewPager);
    }
    
    private void initExtras() {
    
    }
    
    public View getView() {
        return headerView;
    }
    
    private void createPointViews() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, 8 left and right and 15 top and bottom, shared by every dot
        // through one LayoutParams instance.
        layoutParams.setMargins(8, 15, 8, 15);
        for (int i = 0; i < bannerCount; i++) {
            ImageView pointView = new ImageView(context);
            // With currentPosition still 0, dot 0 is lit, which matches the start page bannerCount
            // * 500.
            if (i == (currentPosition % bannerCount)) {
                pointView.setBackgroundResource(R.drawable.feature_point_cur);
            } else {
                pointView.setBackgroundResource(R.drawable.feature_point);
            }
            pointView.setLayoutParams(layoutParams);
            pointViews.add(pointView);
            pointsLayout.addView(pointView);
        }
    }
    
    private void setupPager() {
        // The pager height comes from bannerHeight through ImageUtils.computeScaledValue with 750
        // and 300; BannerView passes 620 and 180 instead.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ImageUtils.computeScaledValue(bannerHeight, 750, 300));
        viewPager.setLayoutParams(layoutParams);
        viewPager.setAdapter(new GiftBannerPagerAdapter());
        // Starts mid-range so swiping left also works. With 5 banners the start page is 2500, and
        // 2500 % 5 = 0 selects the first banner.
        viewPager.setCurrentItem(bannerCount * 500);
        viewPager.setInterval(intervalMillis);
        viewPager.setOnPageChangeListener(new GiftBannerPageListener());
        viewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
        viewPager.setOnTouchListener(new GiftBannerTouchListener(this));
        viewPager.startAutoScroll();
    }
    
    public void resumeAutoScroll() {
        viewPager.startAutoScroll();
    }
    
    public void pauseAutoScroll() {
        viewPager.stopAutoScroll();
    }
    
    private class GiftBannerPageListener implements ViewPager.OnPageChangeListener {
        
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
        }
        
        public void onPageSelected(int position) {
            // Resets every dot, then lights position % bannerCount. With 5 banners, page 2507
            // lights dot 2.
            currentPosition = position;
            for (int i = 0; i < bannerCount; i++) {
                pointViews.get(i).setBackgroundResource(R.drawable.feature_point);
            }
            
            int num = position % bannerCount;
            if (pointViews.size() > num) {
                pointViews.get(num).setBackgroundResource(R.drawable.feature_point_cur);
            }
        }
        
        public void onPageScrollStateChanged(int state) {
            
        }
    }
    
    private void enableFixedSpeedScroll(ViewPager viewPager) {
        if (viewPager != null) {
            try {
                Field mScroller;
                // Reflection swaps ViewPager's private mScroller for a FixedSpeedScroller with
                // duration 500 and an accelerating interpolator. Any exception is printed, and the
                // default scroller stays in place.
                mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(),
                        new AccelerateInterpolator());
                scroller.setmDuration(500);
                mScroller.set(viewPager, scroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 控制自动滚动间隔时间
     * 
     * @param millis
     */
    public void setInterval(int millis) {
        intervalMillis = millis;
    }
    
    private class GiftBannerClickListener implements View.OnClickListener {
        
        private int position;
        
        public GiftBannerClickListener(int position) {
            this.position = position;
        }
        
        public void onClick(View v) {
            // Tapping stops auto-scroll; nothing in this listener restarts it.
            viewPager.stopAutoScroll();
            Intent intent = new Intent();
            GiftBanner banner = banners.get(position);
            // No Gift object is passed, only the commodity id of the tapped banner.
            Navigator.openGiftDetail((Context) context, (Gift) null, banner.getCommodityId());
        }
    }
    
    private class GiftBannerPagerAdapter extends PagerAdapter {
        
        public int getCount() {
            // Integer.MAX_VALUE pages make the loop appear endless.
            return 0x7FFFFFFF;
        }
        
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false, so the page joins the container only through the
            // addView below.
            View view = inflater.inflate(R.layout.gift_banner_item, container, false);
            ImageView image = (ImageView) view.findViewById(R.id.iv_photo);
            TextView tag = (TextView)view.findViewById(R.id.tv_type);
            
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_XY); //fitXY 会改变原图的比例，fitCenter 会保持原有比例。
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            image.setLayoutParams(param);
            
            int num = position % bannerCount;
            // When no banner exists at the index, the inflated page is returned without being
            // added to the container or given a click listener.
            if (banners.size() > num) {
                GiftBanner banner = banners.get(num);
                tag.setText(banner.getImgTag());
                ImageUtils.displayImageWithPlaceholder(context, banner.getAndroidImg(), image, R.drawable.default_banner);
                
                // The listener is attached to the image only and keeps the banner index, not the
                // page position.
                image.setOnClickListener(new GiftBannerClickListener(num));
                ((ViewPager) container).addView(view);
            }
            
            return view;
        }
        
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
        
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }
    }
}
