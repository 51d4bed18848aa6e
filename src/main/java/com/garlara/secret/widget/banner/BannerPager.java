package com.garlara.secret.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.GiftBanner;

import java.util.ArrayList;
import java.util.List;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

/**
 * Carousel of the gift shop's banners: the pictures turn over by themselves every few seconds
 * and can be swiped both ways without end; a row of dots marks the current one. Tapping a banner
 * opens the gift it advertises. getView() is the view to add to a screen; startScroll and
 * stopScroll follow the screen's resume and pause.
 */
public class BannerPager {

    private static final int INTERVAL_MILLIS = 5000;

    private final Context context;
    private final List<GiftBanner> banners;
    private final int bannerCount;
    private final FrameLayout rootView;
    private final AutoScrollViewPager viewPager;
    private final LinearLayout pointsLayout;
    private final List<ImageView> pointViews = new ArrayList<ImageView>();

    /**
     * @param width the banner's width in pixels; its height follows the 620x180 design.
     */
    public BannerPager(Context context, List<GiftBanner> banners, int width) {
        this.context = context;
        this.banners = banners == null ? new ArrayList<GiftBanner>() : banners;
        this.bannerCount = this.banners.size();
        int height = ImageUtils.computeScaledValue(width, 620, 180);

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        viewPager = new AutoScrollViewPager(context);
        rootView.addView(viewPager, new FrameLayout.LayoutParams(width, height));
        pointsLayout = new LinearLayout(context);
        pointsLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams pointsParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);
        rootView.addView(pointsLayout, pointsParams);

        createPointViews();
        viewPager.setAdapter(new GiftBannerAdapter());
        if (bannerCount > 0) {
            // Deep inside the endless range, so both directions can be swiped; lands on banner 0.
            viewPager.setCurrentItem(bannerCount * 500);
        }
        viewPager.setInterval(INTERVAL_MILLIS);
        viewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
        // A finger on the banner holds it; lifting the finger lets it turn again.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stopScroll();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    startScroll();
                }
                return false;
            }
        });
        startScroll();
    }

    public View getView() {
        return rootView;
    }

    /**
     * A single banner stays still.
     */
    public void startScroll() {
        if (bannerCount > 1) {
            viewPager.startAutoScroll();
        }
    }

    public void stopScroll() {
        viewPager.stopAutoScroll();
    }

    private void createPointViews() {
        if (bannerCount < 2) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(8, 15, 8, 15);
        for (int i = 0; i < bannerCount; i++) {
            ImageView pointView = new ImageView(context);
            pointView.setBackgroundResource(i == 0 ? R.drawable.feature_point_cur : R.drawable.feature_point);
            pointViews.add(pointView);
            pointsLayout.addView(pointView, layoutParams);
        }
    }

    private void selectPoint(int position) {
        if (pointViews.isEmpty()) {
            return;
        }
        int current = position % bannerCount;
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setBackgroundResource(i == current ? R.drawable.feature_point_cur : R.drawable.feature_point);
        }
    }

    private class GiftBannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Endless when there is more than one banner; each page maps to one by modulo.
            return bannerCount > 1 ? Integer.MAX_VALUE : bannerCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final GiftBanner banner = banners.get(position % bannerCount);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.displayImageWithPlaceholder(context, banner.getAndroidImg(), image, R.drawable.default_banner);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopScroll();
                    Navigator.openGiftDetail(context, null, banner.getCommodityId());
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
