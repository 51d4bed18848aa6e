/*
 * Builds a looping, auto-scrolling image banner header from a list of Banner entries, with one
 * indicator dot per banner. The constructor inflates the header, swaps in a fixed-duration
 * scroller, creates the dots and then configures the pager. createPointViews runs before
 * setupPager, so the dots exist once the page listener starts updating them. The pager reports a
 * near-endless page count, and each position is reduced modulo bannerCount to a banner index that
 * picks the image, the lit dot and the click action. Callers place getView() in their layout;
 * pause and resume only stop and restart auto-scroll.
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

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;
import cn.trinea.android.view.autoscrollviewpager.FixedSpeedScroller;

import com.garlara.framework.util.ActivityStack;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.InvitationActivity;
import com.garlara.secret.R;
import com.garlara.secret.WebActivity;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Banner;
import com.garlara.secret.executor.ConversationExecutor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BannerView {
    
    /**
     * Also read by BannerTouchListener, which ignores touches when there are fewer than two
     * banners.
     */
    List<Banner> banners = new ArrayList<Banner>();
    private ConversationExecutor taskExecutor;
    /**
     * Package-private so BannerTouchListener can stop and start its auto-scroll.
     */
    AutoScrollViewPager viewPager;

    private View headerView;
    private LayoutInflater inflater;
    private LinearLayout pointsLayout;
    
    private Context context;
    /**
     * Raw pager position, not a banner index; it is reduced modulo bannerCount wherever a banner
     * or dot is picked.
     */
    private int currentPosition = 0;
    private List<ImageView> pointViews = new LinkedList<ImageView>();
    
    /**
     * Fixed at construction from banners.size(); the dots and the page-to-banner mapping both use
     * this count.
     */
    private int bannerCount = 0;
    /**
     * Auto-scroll interval in milliseconds, handed to the pager in setupPager; six seconds by
     * default.
     */
    private int intervalMillis = 6000;
    /**
     * Used when the constructor receives a height of zero or less.
     */
    private int bannerHeight = UserSession.displayWidth;
    
    public BannerView(Context context, List<Banner> banners, int bannerHeight) {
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
        headerView = inflater.inflate(R.layout.group_header, null);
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
        // Margins are in pixels: 8 left and right, 15 top and bottom. All dots share this one
        // LayoutParams instance.
        layoutParams.setMargins(8, 15, 8, 15);
        for (int i = 0; i < bannerCount; i++) {
            ImageView pointView = new ImageView(context);
            // currentPosition is still 0 here, so dot 0 starts lit, which matches the start page
            // chosen in setupPager.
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
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ImageUtils.computeScaledValue(bannerHeight, 620, 180));
        viewPager.setLayoutParams(layoutParams);
        viewPager.setAdapter(new BannerPagerAdapter());
        // Starting in the middle of the huge page range lets the user swipe backwards too. With 4
        // banners the pager opens at page 2000, and 2000 % 4 = 0 shows the first banner with 2000
        // pages to its left.
        viewPager.setCurrentItem(bannerCount * 500);
        viewPager.setInterval(intervalMillis);
        viewPager.setOnPageChangeListener(new BannerPageListener());
        viewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
        viewPager.setOnTouchListener(new BannerTouchListener(this));
        viewPager.startAutoScroll();
    }
    
    public void resume() {
        resumeAutoScroll();
    }

    public void pause() {
        pauseAutoScroll();
    }

    public void resumeAutoScroll() {
        viewPager.startAutoScroll();
    }
    
    public void pauseAutoScroll() {
        viewPager.stopAutoScroll();
    }
    
    private class BannerPageListener implements ViewPager.OnPageChangeListener {
        
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
        }
        
        /**
         * Clears every dot, then lights the one at position % bannerCount. For 3 banners, page
         * 1502 lights dot 2.
         */
        public void onPageSelected(int position) {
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
                // Uses reflection to replace ViewPager's private mScroller with a
                // FixedSpeedScroller set to duration 500 and an accelerating interpolator, so page
                // changes animate with that timing. If the lookup or assignment throws, the
                // exception is printed and the pager keeps its own scroller.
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
    
    private class BannerClickListener implements View.OnClickListener {
        
        private int position;
        
        public BannerClickListener(int position) {
            this.position = position;
        }
        
        public void onClick(View v) {
            // A tap stops auto-scroll, and this listener does not restart it.
            viewPager.stopAutoScroll();
            Intent intent = new Intent();
            Banner banner = banners.get(position);
            // Component ids other than -1, 1, 2 and 3 do nothing here but still log the event
            // below.
            switch (banner.getComponentId()) {
            case -1: // 加载网页
                intent.putExtra("url", banner.getData());
                intent.putExtra("title", banner.getTitle());
                intent.putExtra("icon", banner.getThumbnail());
                intent.putExtra("aid", banner.getAdid());
                intent.setClass(context, WebActivity.class);
                context.startActivity(intent);
                break;
            case 1: // 聊天室
                // A room id that is not above zero after ImageUtils.parseIntSafe opens no
                // conversation.
                int roomId = ImageUtils.parseIntSafe(banner.getData());
                if(roomId > 0){
                    taskExecutor.openConversation((long) roomId);
                }
                break;
            case 2: // 切换首页页面
                HomeActivity homeActivity = (HomeActivity) ActivityStack.get("HomeActivity");
                if (homeActivity != null) {
                    homeActivity.changeBody(3);
                }
                break;
            case 3: // 邀请码
                intent.setClass(context, InvitationActivity.class);
                context.startActivity(intent);
                break;
            default:
                break;
            }
            
            // The event name is 1-based: the banner at index 0 logs Home_banner1.
            ImageUtils.trackUmengEvent(context, "Home_banner" + (position + 1));
        }
    }
    
    private class BannerPagerAdapter extends PagerAdapter {
        
        public int getCount() {
            // Integer.MAX_VALUE pages make the loop appear endless; instantiateItem folds
            // positions back with % bannerCount.
            return 0x7FFFFFFF;
        }
        
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_XY); //fitXY 会改变原图的比例，fitCenter 会保持原有比例。
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            image.setLayoutParams(param);
            
            int num = position % bannerCount;
            // The image is added to the container and made clickable only when a banner exists at
            // that index; it is returned either way.
            if (banners.size() > num) {
                Banner banner = banners.get(num);
                ImageUtils.displayImageWithPlaceholder(context, banner.getPicture(), image, R.drawable.default_banner);
                
                ((ViewPager) container).addView(image);
                // The listener keeps the folded banner index rather than the page position, so
                // banners.get later receives a value below bannerCount.
                image.setOnClickListener(new BannerClickListener(num));
            }
            
            return image;
        }
        
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }
        
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }
    }
}
