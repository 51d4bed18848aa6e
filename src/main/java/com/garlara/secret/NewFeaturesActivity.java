/*
 * Shows an introductory pager of three feature images with a row of dot indicators, then leaves
 * for HomeActivity. onCreate hides the title bar, sets the layout and registers the activity in
 * ActivityStack under its class name. initData fills the image list, builds one dot per image and
 * attaches the adapter and page listener. Tapping the pager on the last image starts HomeActivity
 * and finishes this activity.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;
import cn.trinea.android.view.autoscrollviewpager.FixedSpeedScroller;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.adapter.NewFeatureAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class NewFeaturesActivity extends IlunActivity {
    private Context context;
    private int pointCount;
    @ViewInject(id = R.id.points_layout)
    private LinearLayout pointsLayout;
    @ViewInject(id = R.id.poster_pager)
    private AutoScrollViewPager posterPager;
    private NewFeatureAdapter featureAdapter;
    private List<Integer> featureImages = new ArrayList<>();
    List<ImageView> pointViews = new LinkedList<>();
    int currentPoint = 0;
    int count = 0;
    private int scrollInterval = 3000;

    @Override
    protected void onCreate(Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE, and window features must be requested before
        // setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.new_feature);
        super.onCreate(bundle);
        this.context = this;
        init();
        // Registered under a string key, so other code can reach this instance by that name.
        ActivityStack.register("NewFeaturesActivity", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        this.featureImages.add(Integer.valueOf(R.drawable.ic_new_feature1));
        this.featureImages.add(Integer.valueOf(R.drawable.ic_new_feature2));
        this.featureImages.add(Integer.valueOf(R.drawable.ic_new_feature3));
        // One dot per image, so three images give pointCount 3.
        this.pointCount = this.featureImages.size();
        initPoints();
        this.featureAdapter = new NewFeatureAdapter(this.context, this.featureImages);
        this.posterPager.setAdapter(this.featureAdapter);
        this.posterPager.setCurrentItem(0);
        this.posterPager.setSlideBorderMode(0);
        this.posterPager.setOnPageChangeListener(new NewFeaturesPageChangeListener(this));
    }

    private void initPoints() {
        // All dots share this single LayoutParams instance, so a change to it affects each dot.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(8, 15, 8, 15);
        for (int i = 0; i < this.pointCount; i++) {
            ImageView imageView = new ImageView(this.context);
            // currentPoint starts at 0, so only the first dot is drawn as on.
            if (i == this.currentPoint) {
                imageView.setBackgroundResource(R.drawable.guidance_points_on);
            } else {
                imageView.setBackgroundResource(R.drawable.guidance_points_off);
            }
            imageView.setLayoutParams(layoutParams);
            // pointViews keeps the dots in page order, with index i for page i.
            this.pointViews.add(imageView);
            this.pointsLayout.addView(imageView);
        }
    }

    // Swaps the pager's scroller for one with a fixed page transition duration
    private void setPagerScroller(ViewPager viewPager) {
        // A null pager is ignored.
        if (viewPager != null) {
            try {
                // Reaches ViewPager's private mScroller by reflection; if the lookup or the write
                // fails, the error is printed and the default scroller stays.
                Field declaredField = ViewPager.class.getDeclaredField("mScroller");
                declaredField.setAccessible(true);
                FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
                // Each page transition takes 500 ms.
                fixedSpeedScroller.setmDuration(500);
                declaredField.set(viewPager, fixedSpeedScroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setCurrentPoint(int i) {
    }

    @Override
    public void setListener() {
        this.posterPager.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == this.posterPager) {
            showToast("XXX");
            // Only the last page leaves, which is index 2 with three images; it opens HomeActivity
            // and finishes, so Back does not return here.
            if (this.posterPager.getCurrentItem() == this.featureImages.size() - 1) {
                showToast("fen");
                startActivity(HomeActivity.class);
                finish();
            }
        }
    }
}
