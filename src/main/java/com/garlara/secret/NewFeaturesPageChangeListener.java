package com.garlara.secret;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

/**
 * Keeps the page indicator dots in step with the guide pages.
 */
class NewFeaturesPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewFeaturesActivity guidanceActivity;

    NewFeaturesPageChangeListener(NewFeaturesActivity activity) {
        this.guidanceActivity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this.guidanceActivity.currentPoint = position;
        // Every dot is first turned off, then the selected one is turned on; pointViews must hold
        // at least as many entries as pages.
        for (int i = 0; i < this.guidanceActivity.pointViews.size(); i++) {
            ImageView imageView = this.guidanceActivity.pointViews.get(i);
            imageView.setBackgroundResource(R.drawable.guidance_points_off);
        }

        ImageView currentImageView = this.guidanceActivity.pointViews.get(position);
        currentImageView.setBackgroundResource(R.drawable.guidance_points_on);
    }

    @Override
    public void onPageScrolled(int arg0, float v, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
