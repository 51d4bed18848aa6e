/*
 * Shows a startup intro: four images in an auto-scrolling pager with a row of dot indicators, plus
 * buttons that open login or registration. initData fills the image list, builds the dots, swaps
 * in a fixed-speed scroller and attaches the adapter. onResume and onPause start and stop
 * auto-scrolling, so it runs only while the screen is visible. When the user setting flag is on,
 * onCreate starts HomeActivity and finishes this one. Without a current user, initData puts the
 * session into guest mode.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;
import cn.trinea.android.view.autoscrollviewpager.FixedSpeedScroller;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.adapter.GuidianceAdapter;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 启动引导
 * */
public class GuidanceActivity extends IlunActivity {

	@ViewInject(id = R.id.poster_pager)
	private AutoScrollViewPager posterPager;
	@ViewInject(id = R.id.points_layout)
	private LinearLayout pointsLayout;
	@ViewInject(id = R.id.ll_action)
	private LinearLayout actionLayout;
	@ViewInject(id = R.id.login)
	private Button loginButton;
	@ViewInject(id = R.id.join_now)
	private Button joinNowButton;

	private Context context;
	private GuidianceAdapter guidanceAdapter;
	private ChatDao guidanceHelper;
	private ConversationDao helper;

	private List<Integer> guidanceImages = new ArrayList<Integer>();;
	private List<Integer> guidanceIds = new ArrayList<Integer>();;

	List<ImageView> pointViews = new LinkedList<ImageView>();
	int currentPoint = 0;
	int imageCount = 0;

	/** Gets or sets the scroll interval. */
	private int scrollInterval = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_guidance);
		super.onCreate(savedInstanceState);
		if (UserSession.isUserSettingOn()) {
			this.startActivity(HomeActivity.class);
			finish();
		}
		context = this;
		guidanceHelper = new ChatDao(this);
		helper = new ConversationDao(this);
		init();

		// Registers under a name so other screens can look it up through ActivityStack.
		ActivityStack.register("GuidanceActivity", this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		posterPager.startAutoScroll();
	}

	@Override
	protected void onPause() {
		super.onPause();
		posterPager.stopAutoScroll();
	}

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public void initData() {
		guidanceImages.add(R.drawable.guidance01);
		guidanceImages.add(R.drawable.guidance02);
		guidanceImages.add(R.drawable.guidance03);
		guidanceImages.add(R.drawable.guidance04);
		imageCount = guidanceImages.size();
		addPointViews();
		// 设置viewPager的显示速度
		setFixedScroller(posterPager);

		guidanceAdapter = new GuidianceAdapter(context, guidanceImages,
				guidanceIds);
		posterPager.setAdapter(guidanceAdapter);
		// 4 × 10000 = 40000, a multiple of imageCount, so position % imageCount starts at 0.
		posterPager.setCurrentItem(imageCount * 10000);

		// 自动滚动效果
		posterPager.setInterval(scrollInterval);
		posterPager.setAutoStopPosition(3);
		posterPager.setSlideBorderMode(1);
		posterPager
		.setOnPageChangeListener(new GuidancePageChangeListener(this));

		if (!UserSession.hasCurrentUser()) {
			// Without a logged-in user the session switches to guest mode.
			UserSession.guestMode = true;
		}
	}

	private void addPointViews() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(8, 15, 8, 15);
		// Each image gets one dot, and only the dot at currentPoint % imageCount, index 0 at
		// start, uses the "on" drawable. With zero images the loop body never runs, so the modulo
		// is never evaluated.
		for (int i = 0; i < imageCount; i++) {
			ImageView imageView = new ImageView(context);
			if (i == currentPoint % imageCount) {
				imageView.setBackgroundResource(R.drawable.guidance_points_on);
			} else {
				imageView.setBackgroundResource(R.drawable.guidance_points_off);
			}
			imageView.setLayoutParams(layoutParams);
			pointViews.add(imageView);
			pointsLayout.addView(imageView);
		}
	}

	/**
	 * 设置viewpager的滚动速度
	 * 
	 * @param viewpager
	 */
	private void setFixedScroller(ViewPager viewpager) {
		// Uses reflection to replace ViewPager's private mScroller with a FixedSpeedScroller using
		// an accelerating interpolator. If the field lookup or assignment throws, the stack trace
		// is printed and the pager keeps its default scroller.
		if (viewpager != null) {
			try {
				Field mScroller;
				mScroller = ViewPager.class.getDeclaredField("mScroller");
				mScroller.setAccessible(true);
				FixedSpeedScroller scroller = new FixedSpeedScroller(
						viewpager.getContext(),
						new AccelerateInterpolator());
				// Each page change animates over 500 ms.
				scroller.setmDuration(500);
				mScroller.set(viewpager, scroller);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private void setButtonTextColor(int color) {
		loginButton.setTextColor(color);
		joinNowButton.setTextColor(color);
	}

	@Override
	public void setListener() {
		loginButton.setOnClickListener(this);
		joinNowButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.join_now:
			this.startActivity(RegisterActivity.class);
			break;
		case R.id.login:
			this.startActivity(LoginActivity.class);
			break;
		default:
			break;
		}
	}
}
