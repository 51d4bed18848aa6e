/*
 * Shows the user's daily check-in record: the coins just earned, the cumulative days and total
 * coins, and four milestone circles joined by lines. The CheckIn comes from the "checkIn" extra
 * or, when that is absent, from a request to checkinPhp handled by CheckinRecordCallback. On the
 * first window-focus change a coin image flies across the screen while growing. An
 * AvatarAnimationListener receives a spin-and-shrink set whose end goes to
 * CheckinAnimationEndListener. playCoinsAnimation separately pulses the earned-coins text,
 * chaining its shrink through CoinsAnimationListener.
 */
package com.garlara.secret;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.CheckIn;

import net.tsz.afinal.annotation.view.ViewInject;

public class CheckinRecordActivity extends IlunActivity{

	@ViewInject(id = R.id.v_record_coins)
	LinearLayout coinsLayout;
	@ViewInject(id = R.id.iv_line4)
	ImageView line4;
	@ViewInject(id = R.id.tv_checkin_coins)
	TextView checkinCoinsText;
	
	@ViewInject(id = R.id.iv_faces_coins)
	ImageView facesCoinsView;
	
	@ViewInject(id = R.id.tv_circle1)
	TextView circle1;
	@ViewInject(id = R.id.iv_line1)
	ImageView line1;
	
	@ViewInject(id = R.id.tv_circle2)
	TextView circle2;
	
	@ViewInject(id = R.id.iv_line2)
	ImageView line2;
	
	@ViewInject(id = R.id.tv_circle3)
	TextView circle3;
	
	@ViewInject(id = R.id.tv_circle4)
	TextView circle4;
	@ViewInject(id = R.id.iv_line3)
	ImageView line3;
	
	@ViewInject(id = R.id.tv_record_info)
	TextView recordInfoText;
	@ViewInject(id = R.id.button)
	TextView exchangeButton;
	/**
	 * Created in initView by the action bar rather than injected. setListener attaches a listener
	 * to it, so initView must run first.
	 */
	private View rulesButton;

	Context context;
	CheckIn checkIn;
	
	private Animation coinsOutAnimation,coinsInAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkin_record);
		context = this;
		initAndActionBar();
		setStatuColoe();
	}

	@Override
	public void initView() {
		coinsOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.coins_out);// 加载动画效果
		coinsInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.coins_in);// 加载动画效果
		actionBar.setTitle("每日签到");
		rulesButton = actionBar.addRightButton("规则");
	}

	@Override
	public void initData() {
		super.initData();

		checkIn = (CheckIn) getIntent().getSerializableExtra("checkIn");
		if (checkIn != null) {
			showCheckIn();
		} else {
			refreshData();
		}
	}

	@Override
	public void refreshData() {
		super.refreshData();

		RequestParams parameters = new RequestParams();
		String url = ApiUrls
				.buildUrlWithParams(ApiUrls.checkinPhp, parameters.getParams());
		fh.get(url, new CheckinRecordCallback(this, true));
	}

	/**
	 * Milestones light up cumulatively at 7, 28, 84 (28 * 3) and 364 days; for example, dayNum 30
	 * marks levels 1 and 2 only. The calls go in ascending order because each level paints the
	 * next circle as the target, and the following level then replaces that with its checked
	 * background.
	 */
	final void showCheckIn() {

		if (checkIn != null) {
			checkinCoinsText.setText("+" + checkIn.getAddnum());
			int dayNum = checkIn.getDaynum();
			String recordInfo = "已累积签到" + dayNum + "天,"+"获得" + checkIn.getTotalnum() + "面币";
			recordInfoText.setText(recordInfo);
			
			if (dayNum >= 7) {
				updateDayState(1, true);
			}
			if (dayNum >= 28) {
				updateDayState(2, true);
			}
			if (dayNum >= 28 * 3) {
				updateDayState(3, true);
			}
			if (dayNum >= 364) {
				updateDayState(4, true);
			}

		}
	}

	/**
	 * Each level sets its own circle, and from level 2 on the line before it, to checked or
	 * unchecked. A checked level below 4 also marks the next circle as the target, while level 4
	 * sets line4 to the continuing line instead.
	 */
	private void updateDayState(int level, boolean isChecked) {
		if (level == 1) {
			if (isChecked) {
				circle1.setBackgroundResource(R.drawable.checkin_checked_bg1);
				circle1.setTextColor(getResources().getColor(R.color.checkin_color1));
				circle2.setBackgroundResource(R.drawable.checkin_target_bg);
			} else {
				circle1.setBackgroundResource(R.drawable.checkin_uncheck_bg);
			}
		}
		if (level == 2) {
			if (isChecked) {
				circle2.setBackgroundResource(R.drawable.checkin_checked_bg2);
				circle2.setTextColor(getResources().getColor(R.color.checkin_color2));
				line1.setImageResource(R.drawable.checkin_checked_line);
				circle3.setBackgroundResource(R.drawable.checkin_target_bg);
			} else {
				circle2.setBackgroundResource(R.drawable.checkin_uncheck_bg);
				line1.setImageResource(R.drawable.checkin_uncheck_line);
			}
		}
		if (level == 3) {
			if (isChecked) {
				circle3.setBackgroundResource(R.drawable.checkin_checked_bg3);
				circle3.setTextColor(getResources().getColor(R.color.checkin_color3));
				line2.setImageResource(R.drawable.checkin_checked_line);
				circle4.setBackgroundResource(R.drawable.checkin_target_bg);
			} else {
				circle3.setBackgroundResource(R.drawable.checkin_uncheck_bg);
				line2.setImageResource(R.drawable.checkin_uncheck_line);
			}
		}
		if (level == 4) {
			if (isChecked) {
				circle4.setBackgroundResource(R.drawable.checkin_checked_bg4);
				circle4.setTextColor(getResources().getColor(R.color.checkin_color4));
				line3.setImageResource(R.drawable.checkin_checked_line);
				line4.setImageResource(R.drawable.checkin_checked_goon_line);
			} else {
				circle4.setBackgroundResource(R.drawable.checkin_uncheck_bg);
				line3.setImageResource(R.drawable.checkin_uncheck_line);
			}
		}
	}

	@Override
	public void setListener() {
		super.setListener();

		exchangeButton.setOnClickListener(this);
		rulesButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// The two checks are independent; the exchange button opens the coin exchange screen, and
		// the rules button opens the rules page in the strategy web view with its own title.
		if (v == exchangeButton) {
			Navigator.openActivity(context, FacesMoneyExchangeActivity.class);
		}

		if (v == rulesButton) {
			Navigator.openStrategyWeb(context,
					"http://m.app.example/app/checkinrules.html", false, false,
					"签到规则");
		}
	}
  
	/**
	 * Pulses the earned-coins text: it grows from 1x to 2.6x around its centre over 750 ms and
	 * keeps that size. The matching 2.6x-to-1x shrink is handed to CoinsAnimationListener rather
	 * than started here.
	 */
	final void playCoinsAnimation() {
		float fromX = 1f, fromY = 1f;
		float toX = 2.6f, toY = 2.6f;
		ScaleAnimation growAnimation = new ScaleAnimation(fromX, toX, fromY,
				toY, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		growAnimation.setDuration(750);
		growAnimation.setFillAfter(true);

		ScaleAnimation reduceAnimation = new ScaleAnimation(toX, fromX, toY,
				fromY, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		reduceAnimation.setDuration(750);
		reduceAnimation.setFillAfter(true);

		growAnimation.setAnimationListener(new CoinsAnimationListener(this,
				reduceAnimation));
		checkinCoinsText.startAnimation(growAnimation);
	}
	
	/**
	 * Guards the fly animation so it runs once per activity instance, even though window focus
	 * changes again, for example after returning from another screen.
	 */
	boolean animationStarted;
	private TranslateAnimation flyAnimation;
	/**
	 * Durations in milliseconds for the flight phase and the spin-and-shrink phase.
	 */
	long flyDuration = 1500;
	long rotateDuration = 1000;
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (!animationStarted) {
			startFlyAnimation();
		}
	}
	
	/**
	 * Builds and starts the coin flight. The flag is set first so that any later focus change
	 * skips this work. measure(0, 0) asks for the unconstrained size of coinsLayout, and its
	 * screen position anchors the vertical target.
	 */
	private void startFlyAnimation() {
		animationStarted = true;
		
		coinsLayout.measure(0, 0);
		int[] outLocation = new int[2];
		coinsLayout.getLocationOnScreen(outLocation);
		float toXValue = 0;
		
		// The horizontal target is the screen width (UserSession.displayWidth) minus the layout
		// width minus 47dp. It is negated in the TranslateAnimation, so a positive value moves the
		// coins left.
		toXValue = UserSession.displayWidth
				- coinsLayout.getMeasuredWidth() - ImageUtils.dpToPx(this, 47);
		
		// Vertical travel is the layout's screen top minus 74dp plus half its height. For example,
		// a top of 400 px, 74dp = 148 px at density 2 and a height of 60 px give 400 - 148 + 30 =
		// 282 px downward.
		float toYValue = outLocation[1] - ImageUtils.dpToPx(this, 74) + coinsLayout.getMeasuredHeight() /2;
		int shadowOffSet = outLocation[1] - coinsLayout.getMeasuredWidth() + ImageUtils.dpToPx(this, 6);
		// AnimationSet(true) makes its children share the set's interpolator, so translation and
		// scale move in step.
		AnimationSet flyAnimatioSet = new AnimationSet(true);
		
		flyAnimation = new TranslateAnimation(0, -toXValue, 0, toYValue);
		flyAnimation.setDuration(flyDuration);
		flyAnimation.setFillAfter(true);
		
		show(facesCoinsView);
		flyAnimatioSet.addAnimation(flyAnimation);

		// Grows the coin from 0.4x to full size about its centre, over the same 1500 ms as the
		// flight.
		ScaleAnimation reduceAnimation = new ScaleAnimation(0.4f, 1f,
				0.4f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		reduceAnimation.setDuration(flyDuration);
		reduceAnimation.setFillAfter(true);
		flyAnimatioSet.addAnimation(reduceAnimation);

		// Second phase: a full 360-degree turn while shrinking from 1x to 0x over 1000 ms, so the
		// coin ends invisible. Fill-after keeps that final state.
		AnimationSet rotateAnimationSet = new AnimationSet(true);
		rotateAnimationSet.setFillAfter(true);
		rotateAnimationSet.setFillEnabled(true);

		RotateAnimation aroundAnimation = new RotateAnimation(0, 360,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		aroundAnimation.setDuration(rotateDuration);
		aroundAnimation.setFillAfter(true);

		rotateAnimationSet.addAnimation(aroundAnimation);
		
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f,
				1f, 0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(rotateDuration);
		scaleAnimation.setFillAfter(true);
		rotateAnimationSet.addAnimation(scaleAnimation);

		// The fly set's listener receives rotateAnimationSet for the second phase. setFillAfter
		// keeps the coin at its landing point instead of snapping back.
		flyAnimatioSet.setAnimationListener(new AvatarAnimationListener(this,
				rotateAnimationSet));
		flyAnimatioSet.setFillAfter(true);
		flyAnimatioSet.setFillEnabled(true);

		// setAnimation attaches the set and startNow begins it at once. The rotate set's end
		// listener is attached right after, while the 1500 ms flight is still running.
		facesCoinsView.setAnimation(flyAnimatioSet);
		flyAnimatioSet.startNow();
		rotateAnimationSet
				.setAnimationListener(new CheckinAnimationEndListener(this));
	}
}
