/*
 * Drives the home screen: a dial the user turns by dragging, a pulsing avatar sphere, a timed
 * rocket flight, a bouncing hint image and icons that switch tabs in a HomeActivity. Recommended
 * users are read from a cache in initData and refreshed from the server in the constructor. Drag
 * moves feed changeWheelDegree, which turns the dial and the avatar. After enough turning in one
 * direction it shows the next recommended user in a popup, and lifting the finger after some
 * turning with no popup open shows a keep-turning prompt. startAnim and stopAnim start and cancel
 * the looping animations and the delayed messages of the shared handler.
 */
package com.garlara.builder;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.Params;
import com.garlara.framework.fn.ACache;
import com.garlara.framework.fn.ACacheConstans;
import com.garlara.framework.util.DataProvider;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.RecommendTa;
import com.garlara.secret.entity.User;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.PageJump;
import com.garlara.view.AnimListener;
import com.garlara.view.BezierEvaluator;
import com.garlara.view.IlunDrawerLayout;
import com.garlara.view.Point;
import com.garlara.view.UserRecommendWindow;
import com.garlara.view.rounded.CircleImageView;
import com.garlara.view.rounded.TiltedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.http.AjaxCallBack;

public class HomeBuilder extends BaseViewBuilder<Activity> {

	// 定义旋转的球
	private ImageView iv_home_avatar_sphere;
	private TiltedImageView iv_home_avatar_wheel;
	private ValueAnimator valueAnimator;

	private CircleImageView iv_home_avatar;
	private TextView tv_day, tv_week;
	private ImageView iv_relation, iv_more;
	private ImageView iv_recommend, iv_message;

	private IlunDrawerLayout drawer;
	private Animation heart_out, heart_in;
	private Animation rotate_self;
	/**
	 * Screen position of the dial's centre; 0,0 means not yet measured (see getHomeCenter).
	 */
	private float homeCenterX = 0, homeCenterY = 0;

	/**
	 * Message 0 hides the hint image and message 1 launches the rocket. This initializer runs only
	 * after the base constructor has already run the hooks, so the hooks must not send messages
	 * directly.
	 */
	private final Handler timeHandler = new EventHandler();

	private class EventHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				iv_wheel_tips.setVisibility(View.GONE);
				break;
			case 1:
				startRocketAnim();
				break;
			default:
				break;
			}

		}

	}

	private TiltedImageView iv_home_rocket;

	/**
	 * Counts upward hint bounces. Its initializer runs after the base constructor returns, so it
	 * starts at 1 whatever initView did.
	 */
	private int tipsCount = 1;

	private ImageView iv_wheel_tips;
	private Animation tips_up;
	private Animation tips_down;

	private View v_home;

	private UserRecommendWindow recommendWindow;
	private HomeActivity home;
	private User user;
	private List<RecommendTa> recommendUsers;
	private boolean isMale;

	public HomeBuilder(Activity activity) {
		super(activity);
		if (activity instanceof HomeActivity) {
			home = (HomeActivity) activity;
		}
		user = Client.loginUser;
		// Sex code 0 counts as male here; it picks the default avatar and the popup style.
		isMale = user.getSex() == 0;
		// Until the reply arrives, the cached list loaded by initData is used.
		refreshData();
	}

	@Override
	public void initView() {
		heart_out = AnimationUtils.loadAnimation(activity, R.anim.heart_out);
		heart_in = AnimationUtils.loadAnimation(activity, R.anim.heart_in);
		rotate_self = AnimationUtils.loadAnimation(activity, R.anim.rotate_self);

		drawer = (IlunDrawerLayout) findViewById(R.id.drawer);

		iv_home_avatar_sphere = (ImageView) findViewById(R.id.iv_home_avatar_sphere);
		iv_home_avatar_wheel = (TiltedImageView) findViewById(R.id.iv_home_avatar_wheel);

		iv_home_avatar = (CircleImageView) findViewById(R.id.iv_home_avatar);
		v_home = findViewById(R.id.v_home);
		tv_day = (TextView) findViewById(R.id.tv_day);
		tv_week = (TextView) findViewById(R.id.tv_week);

		iv_relation = (ImageView) findViewById(R.id.iv_relation);
		setAnimDrable(iv_relation, R.anim.home_relation);
		iv_more = (ImageView) findViewById(R.id.iv_more);
		setAnimDrable(iv_more, R.anim.home_more);
		iv_recommend = (ImageView) findViewById(R.id.iv_recommend);
		setAnimDrable(iv_recommend, R.anim.home_recommend);
		iv_message = (ImageView) findViewById(R.id.iv_message);
		setAnimDrable(iv_message, R.anim.home_message);

		iv_wheel_tips = (ImageView) findViewById(R.id.iv_wheel_tips);
		// Uses iv_wheel_tips, so it must come after that lookup.
		startTipsAnim();

		iv_home_rocket = (TiltedImageView) findViewById(R.id.iv_home_rocket);

		setDate();
	}

	@Override
	public void initData() {
		super.initData();
		// An empty or missing cache leaves recommendUsers null, which showWindow treats as nobody
		// to recommend.
		String str = ACache.get(activity).getAsString("2FACESCACHE_USER_RECOMEND");
		if (!TextUtils.isEmpty(str)) {
			recommendUsers = JSON.parseArray(str.trim(), RecommendTa.class);
		}
	}

	private void startTipsAnim() {
		// Persisted counter, so the hint appears on at most five builder creations: a stored 4
		// becomes 5 and shows, while a stored 5 skips.
		int count = DataProvider.getSharedPreferences(activity, "KEY_HOME_TIP_COUNT", 0);
		if (count < 5) {
			count++;
			DataProvider.setEditor(activity, "KEY_HOME_TIP_COUNT", count);
			iv_wheel_tips.setVisibility(View.VISIBLE);
			if (tips_up == null) {
				tips_up = AnimationUtils.loadAnimation(activity, R.anim.tips_up);
			}
			if (tips_down == null) {
				tips_down = AnimationUtils.loadAnimation(activity, R.anim.tips_down);
			}
			// Trace with tipsCount at 1: up ends →2 and down plays, up ends →3, up ends →4, then
			// up ends with 4 and the hint is hidden 3 s later. So up plays four times and down
			// three. The bouncing goes on only while isRun is set by startAnim.
			tips_up.setAnimationListener(new AnimListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					if (isRun && tipsCount < 4) {
						tipsCount++;
						iv_wheel_tips.startAnimation(tips_down);
					} else if (tipsCount == 4) {
						timeHandler.sendEmptyMessageDelayed(0, 3000);
					}
				}
			});
			tips_down.setAnimationListener(new AnimListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					iv_wheel_tips.startAnimation(tips_up);
				}
			});
			iv_wheel_tips.startAnimation(tips_up);
		}
	}

	/**
	 * The cast requires resId to be a frame-animation resource; it starts playing at once as the
	 * view's background.
	 */
	private void setAnimDrable(ImageView iv, int resId) {
		AnimationDrawable animationDrawable = (AnimationDrawable) activity.getResources().getDrawable(resId);
		iv.setBackgroundDrawable(animationDrawable);
		animationDrawable.start();
	}

	private void startRocketAnim() {
		iv_home_rocket.setVisibility(View.VISIBLE);
		// Coordinates assume a 720x1280 design layout and are scaled by setLocation and getPoint.
		// The 60 degree tilt is also the start angle given to the evaluator.
		float degree = 60;
		iv_home_rocket.setDegree(degree);
		setLocation(iv_home_rocket, 700, 154);
		Point startPoint = getPoint(700, 154);

		Point ctrlPoint1 = getPoint(-724, 1078);
		Point ctrlPoint2 = getPoint(551, 1052);
		Point endPoint = getPoint(720, 953);

		// The evaluator moves from start to end along a curve shaped by the two control points and
		// yields a position plus an angle, which the listener applies each frame. The flight lasts
		// 18 s at constant speed.
		BezierEvaluator evaluator = new BezierEvaluator(ctrlPoint1, ctrlPoint2, degree);
		valueAnimator = ValueAnimator.ofObject(evaluator, startPoint, endPoint);
		valueAnimator.setDuration(18000);
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				Point point = (Point) animation.getAnimatedValue();
				iv_home_rocket.setTranslationX(point.x);
				iv_home_rocket.setTranslationY(point.y);
				iv_home_rocket.setDegree(point.angle);
			}
		});
		valueAnimator.setTarget(iv_home_rocket);
		valueAnimator.start();
	}

	private void setDate() {
		// Locale.UK fixes English names. The three comma-separated fields become the day number
		// and "month.weekday".
		SimpleDateFormat sdf = new SimpleDateFormat("d,MMM,EEEE", Locale.UK);
		String dateStr = sdf.format(new Date());
		if (!TextUtils.isEmpty(dateStr)) {
			String[] dateArray = dateStr.split(",");
			if (dateArray != null && dateArray.length == 3) {
				tv_day.setText(dateArray[0]);
				tv_week.setText(dateArray[1] + "." + dateArray[2]);
			}
		}
	}

	@Override
	public void setListener() {
		v_home.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Measured lazily on touch, when layout is already done.
				getHomeCenter();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					degreeCount = 0;
					// lock the drawer closed while the wheel is being turned
					drawer.setDrawerLockMode(1);
					lastTouchX = event.getX();
					lastTouchY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					float x = event.getRawX();
					float y = event.getRawY();
					// A range of 1 pixel filters jitter; only larger moves turn the dial.
					if (Math.abs(x - lastTouchX) > range || Math.abs(y - lastTouchY) > range) {
						changeWheelDegree(x, y);
					}
					break;
				case MotionEvent.ACTION_UP:
					// unlock the drawer
					drawer.setDrawerLockMode(0);
					lastTouchX = 0;
					lastTouchY = 0;
					// recomendIndex only grows from 0, so inside this test it is below 5 and the
					// inner bounds always hold. In effect the prompt appears when the finger lifts
					// after nonzero net turning, with no user popup open and fewer than five users
					// shown.
					if (recomendIndex < 5 && !isOpenRecommendWindow) {
						if ((degreeCount > 0 && recomendIndex < 360) || (degreeCount < 0 && recomendIndex > -360)) {
							showGoonWindow();
						}
					}
					break;
				}
				return true;
			}
		});
		iv_home_avatar.setOnClickListener(this);
		iv_relation.setOnClickListener(this);
		iv_more.setOnClickListener(this);
		iv_recommend.setOnClickListener(this);
		iv_message.setOnClickListener(this);
	}

	// 获取屏幕中心位置
	private void getHomeCenter() {
		// Both zero marks the centre as unmeasured. The vertical centre is half the screen height;
		// the horizontal one is the dial's on-screen left edge plus half its width.
		if (homeCenterX == 0 && homeCenterY == 0) {
			homeCenterY = Client.screenHeight / 2;
			iv_home_avatar_wheel.measure(0, 0);
			int[] location = new int[2];
			iv_home_avatar_wheel.getLocationOnScreen(location);
			float width = iv_home_avatar_wheel.getWidth();
			homeCenterX = location[0] + width / 2f;
		}
	}

	float lastTouchX = 0, lastTouchY = 0, range = 1;
	float degree, degreeCount = 0;
	private int recomendIndex = 0;
	private boolean isOpenRecommendWindow = false;

	// 推算角度
	private void changeWheelDegree(float x, float y) {
		// Each qualifying move turns the dial 8 degrees. The quadrant tests exclude each other, so
		// at most one flips the sign, and a point exactly on a centre line keeps +8.
		float d = 8;

		if (x < homeCenterX && y < homeCenterY && x < lastTouchX && y > lastTouchY) {
			d = -d;
		}

		if (x > homeCenterX && y < homeCenterY && x < lastTouchX && y < lastTouchY) {
			d = -d;
		}

		if (x > homeCenterX && y > homeCenterY && (x > lastTouchX || y < lastTouchY)) {
			d = -d;
		}

		if (x < homeCenterX && y > homeCenterY && x > lastTouchX && y > lastTouchY) {
			d = -d;
		}

		// degree is never wrapped; it just accumulates.
		degree += d;
		iv_home_avatar_wheel.setDegree(degree);
		iv_home_avatar.setDegree(degree);
		lastTouchX = x;
		lastTouchY = y;
		degreeCount += d;
		// More than three net turns one way (136 steps of 8) open the next recommendation.
		// showWindow resets degreeCount, so the next one needs another three turns.
		if (degreeCount > 1080 || degreeCount < -1080) {
			showWindow();
		}
	}

	@Override
	public void onClick(View v) {
		// The avatar and the relation icon both go to tab 1; HomeActivity.changeBody interprets
		// the index.
		switch (v.getId()) {
		case R.id.iv_home_avatar:
			changeTab(1);
			break;
		case R.id.iv_recommend:
			changeTab(3);
			break;
		case R.id.iv_message:
			changeTab(2);
			break;
		case R.id.iv_relation:
			changeTab(1);
			break;
		case R.id.iv_more:
			changeTab(4);
			break;
		default:
			break;
		}
	}

	private void changeTab(int selectIndex) {
		// The drawer closes even when the activity is not a HomeActivity, in which case no tab
		// changes.
		drawer.closeDrawers();
		if (home != null) {
			home.changeBody(selectIndex);
		}
	}

	private void showWindow() {
		// Users are shown in list order, one per trigger. Once recomendIndex reaches the list end,
		// or no list was cached, every trigger shows the nobody popup.
		degreeCount = 0;
		if (recommendUsers != null) {
			if (recomendIndex < recommendUsers.size()) {
				showUserRecomendWindow(recommendUsers.get(recomendIndex));
				recomendIndex++;
			} else {
				showNobodyWindow();
			}
		} else {
			showNobodyWindow();
		}

	}

	private void showUserRecomendWindow(final RecommendTa recommendUser) {
		// Only one popup is kept; any previous one is dismissed first.
		if (recommendWindow != null) {
			recommendWindow.dismiss();
			recommendWindow = null;
		}
		isOpenRecommendWindow = true;
		// The second argument is true only for a male viewer and a female candidate.
		boolean isFemale = recommendUser.getSex() == 1 ? true : false;

		recommendWindow = new UserRecommendWindow(activity, isMale && isFemale ? true : false);
		recommendWindow.setOnClickListener(new UserRecommendWindow.OnClickListener() {

			@Override
			public void onClick(int which, View v) {
				// Any button clears the open flag and the turn count; button 1 also opens the
				// candidate's profile.
				isOpenRecommendWindow = false;
				degreeCount = 0;
				if (which == 1) {
					PageJump.openSeekUserProfile(activity, recommendUser.getUserId());
				}
			}
		});
		Tookit.display(activity, recommendUser.getHeadImgUrl(), recommendWindow.showAvatar());
		recommendWindow.show();
	}

	private void showNobodyWindow() {
		if (recommendWindow != null) {
			recommendWindow.dismiss();
			recommendWindow = null;
		}
		recommendWindow = new UserRecommendWindow(activity, true);
		recommendWindow.setContentText(R.string.seek_nothing);
		recommendWindow.hideHeart();
		recommendWindow.hideTitle();
		recommendWindow.setLeftText(R.string.cancle);
		recommendWindow.setRightText(R.string.seek_more);
		// Button 1 goes to tab 3, the same tab as the recommend icon.
		recommendWindow.setOnClickListener(new UserRecommendWindow.OnClickListener() {

			@Override
			public void onClick(int which, View v) {
				degreeCount = 0;
				switch (which) {
				case 1:
					changeTab(3);
					break;
				default:
					break;
				}
			}
		});
		recommendWindow.show();
	}

	private void showGoonWindow() {
		if (recommendWindow != null) {
			recommendWindow.dismiss();
			recommendWindow = null;
		}
		// No click listener is set, so this popup leaves isOpenRecommendWindow and degreeCount
		// untouched.
		recommendWindow = new UserRecommendWindow(activity, true);
		recommendWindow.setContentText(R.string.goon_turn);
		recommendWindow.hideHeart();
		recommendWindow.hideTitle();
		recommendWindow.hideLeftButton();
		recommendWindow.setRightText(R.string.i_know);
		recommendWindow.show();
	}

	private boolean isRun;

	public void startAnim() {
		startHeartAnim();
		// The rocket starts 3 s later through message 1; isRun enables the hint bouncing.
		timeHandler.sendEmptyMessageDelayed(1, 3000);
		isRun = true;
		if (Client.isLogin()) {
			// Falls back to a bundled avatar chosen by isMale when the login user has no image
			// URL.
			if (!TextUtils.isEmpty(Client.loginUser.getImageURL())) {
				Tookit.display(activity, Client.loginUser.getImageURL(), iv_home_avatar);
			} else {
				int resId = R.drawable.iv_default_avatar_girl;
				if (isMale) {
					resId = R.drawable.iv_default_avatar_boy;
				}
				iv_home_avatar.setImageResource(resId);
			}
		}
	}

	public void stopAnim() {
		iv_home_avatar_sphere.clearAnimation();
		iv_home_avatar_wheel.clearAnimation();
		isRun = false;
		// Passing null removes every pending message, so an unfired rocket launch or hint hide is
		// dropped.
		timeHandler.removeCallbacksAndMessages(null);
	}

	private void startHeartAnim() {
		// heart_out and heart_in restart each other when they end, so the sphere pulses until
		// stopAnim clears it; calling this again just replaces the listeners.
		heart_out.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv_home_avatar_sphere.startAnimation(heart_in);
			}
		});
		heart_in.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv_home_avatar_sphere.startAnimation(heart_out);
			}
		});
		iv_home_avatar_sphere.startAnimation(heart_out);
	}

	/**
	 * Maps 720x1280 design coordinates to the screen; for example, (700, 154) on a 1080x1920
	 * screen gives (1050, 231).
	 */
	private Point getPoint(float x, float y) {
		x = Client.screenWidth * x / 720;
		y = Client.screenHeight * y / 1280;
		return new Point(x, y);
	}

	/**
	 * Same scaling as getPoint, applied as a translation so the view starts at the path's first
	 * point.
	 */
	private void setLocation(View view, float x, float y) {
		x = Client.screenWidth * x / 720;
		y = Client.screenHeight * y / 1280;
		view.setTranslationX(x);
		view.setTranslationY(y);
	}

	/**
	 * 获取推荐用户
	 */
	private void refreshData() {
		Params params = new Params();
		// Empty uids and a page size of 16 users.
		params.put("uids", "");
		params.put("pageSize", 16);
		String url = ApiConstans.getUrl(ApiConstans.GET_RECOMMEND_TA, params.getParams());
		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				HttpData data = new HttpData(t);
				if (data.isCorrect()) {
					List<RecommendTa> list = data.parseArray(RecommendTa.class);
					ACacheConstans.cacheRecomendUser(list, activity);
					HomeBuilder.this.initData();
				}

			}
		});

	}

}
