/*
 * Plays a timed pairing overlay over an Activity. displayAndShow loads two avatar images and
 * attaches the inflated overlay to the Activity's content view once. It then queues delayed
 * Handler messages whose what codes drive each step: the left and then the right avatar fade in,
 * frame animations start on iv_bemine and iv_heart, and the heart flies along a PointAnimator
 * path. The 4800 ms message hides the overlay just as the 4800 ms heart flight ends. isAddView and
 * isShowing track whether the overlay is attached and running; hide and dismiss both clear every
 * queued step, and dismiss also detaches the view.
 */
package com.garlara.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;

public class PairingAnimView {
	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * constructs this object. Construction must happen on a Looper thread such as the main thread,
	 * and every step below then runs there.
	 */
	private Handler timeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Step timings as posted by displayAndShow: 1 and 4 at 0 ms, 2 at 800 ms, 3 at 1200
			// ms, 0 at 4800 ms.
			switch (msg.what) {
			case 1:
				startAvatarAnim(iv_avatar_left);
				// The bemine view starts hidden so step 2 can show it with its frame animation 800
				// ms later.
				iv_bemine.setVisibility(View.GONE);
				break;
			
			case 2:
				setAnimDrable(iv_bemine, R.drawable.anim_pairing_bemine);
				break;
			case 3:
				startAvatarAnim(iv_avatar_right);
				break;
			case 4:
				setAnimDrable(iv_heart, R.drawable.anim_pairing_heart);
				startHeartAnim();
				break;
			case 0:
				hide();
				break;
			}
		}
	};
	ImageView iv_avatar_left;
	ImageView iv_avatar_right;
	ImageView iv_bemine;
	ImageView iv_heart;
	private View rootView;
	private Activity context;
	/**
	 * True while rootView is a child of the content view. hide leaves it attached so the next show
	 * reuses it; dismiss detaches it and resets this flag.
	 */
	private boolean isAddView;
	private boolean isShowing;
	public PairingAnimView(Activity context) {
		this.context = context;
		init();
		
	}
	private void init(){
		// Inflated once with no parent; displayAndShow attaches it later, so each instance owns a
		// single overlay view.
		rootView = LayoutInflater.from(context).inflate(R.layout.anim_pairing, null, false);
		iv_avatar_left = (ImageView) rootView.findViewById(R.id.iv_avatar_left);
		iv_avatar_right = (ImageView) rootView.findViewById(R.id.iv_avatar_right);
		
		iv_bemine = (ImageView) rootView.findViewById(R.id.iv_bemine);
		iv_heart = (ImageView) rootView.findViewById(R.id.iv_heart);
	}
	public void displayAndShow(String avatarLeftUrl, String avatarRightUrl){
		// A running show is torn down first, which also detaches the view, so the block below
		// attaches it again.
		if(isShowing){
			dismiss();
		}
		
		ImageUtils.displayImage(context, avatarLeftUrl, iv_avatar_left);
		ImageUtils.displayImage(context, avatarRightUrl, iv_avatar_right);
		if (!isAddView) {
			View viewGroup = ImageUtils.getActivityContentView(context);
			// If the content view is not a ViewGroup, isAddView stays false and the overlay is
			// never attached, though the timed steps still run on the detached views.
			if (viewGroup instanceof ViewGroup) {
				isAddView = true;
				if (viewGroup instanceof RelativeLayout) {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					((ViewGroup) viewGroup).addView(rootView, layoutParams);
				} else {
					((ViewGroup) viewGroup).addView(rootView);
				}
			}
		}
		rootView.setVisibility(View.VISIBLE);
		isShowing = true;
		// Clears steps left from any earlier show so two timelines never interleave.
		timeHandler.removeCallbacksAndMessages(null);
		// Both avatars start hidden so their fade-ins begin from invisible.
		iv_avatar_left.setVisibility(View.GONE);
		iv_avatar_right.setVisibility(View.GONE);
		
		timeHandler.sendEmptyMessageDelayed(1, 0);
		timeHandler.sendEmptyMessageDelayed(2, 800);
		timeHandler.sendEmptyMessageDelayed(3, 1200);
		timeHandler.sendEmptyMessageDelayed(4, 0);
		timeHandler.sendEmptyMessageDelayed(5, 1400);
		timeHandler.sendEmptyMessageDelayed(0, 4800);
	}
	
	/**
	 * Leaves the view attached and isAddView unchanged; step 0 ends a show this way.
	 */
	public void hide(){
		rootView.setVisibility(View.GONE);
		isShowing = false;
		timeHandler.removeCallbacksAndMessages(null);
	}
	public void dismiss(){
		isShowing = false;
		timeHandler.removeCallbacksAndMessages(null);
		if(rootView != null  ){
			if(isAddView){
				rootView.setVisibility(View.GONE);
				View viewGroup = ImageUtils.getActivityContentView(context);
				if (viewGroup instanceof ViewGroup) { 
					((ViewGroup) viewGroup).removeView(rootView);
					isAddView = false;
				}
			}
			
		}
	}
	/**
	 * Position and scale for the heart; constructors that omit scale leave it at 0.
	 */
	class Point {
		public float x, y, scale;
		public Point(){};
		public Point(float x, float y){
			this.x = x;
			this.y = y;
		}
		public Point(float x, float y, float scale){
			this.x = x;
			this.y = y;
			this.scale = scale;
		}
	}
	
	class PointAnimator implements TypeEvaluator<Point> {

		@Override
		public Point evaluate(float fraction, Point startValue, Point endValue) {
			// Progress past the midpoint, from 0 at fraction 0.5 to 0.5 at fraction 1; only the
			// second branch reads it.
			float voip = (float) (fraction - 0.5);
			Point result = new Point();
			result.x = startValue.x + (endValue.x - startValue.x) * fraction;
			
			// y and scale rise over the first half and fall back over the second, and y reads only
			// startValue.y. With start scale 0.1, end scale 3 and start y 660: fraction 0.5 gives
			// scale 1.55 and y 990, and fraction 1 gives scale 0.1 and y 660 again, while x moves
			// linearly throughout.
			if (fraction <= 0.5) {
				//向中心点移动
				result.scale = startValue.scale + (endValue.scale - startValue.scale) * fraction;
				result.y = startValue.y + startValue.y * fraction;
			} else {
				//从中心点移动到目标点
				result.y = startValue.y + startValue.y * 0.5f - startValue.y * voip;
				result.scale = startValue.scale + (endValue.scale - startValue.scale) * 0.5f - voip * (endValue.scale - startValue.scale);
			}
			
			
			return result;
		}
	}
	/**
	 * 飞爱心的动画
	 */
	final void startHeartAnim() {
		// End x and base y come from the UserSession display size; the heart starts 300 px to the left of
		// its translation origin.
		int endx = UserSession.displayWidth ;
		// With a 1920 px display height this gives 660, the base y that the path bulges down from
		// to 990 at mid-flight.
		int endy = UserSession.displayHeight/2 - 300;
		Point startPoint = new Point(-300f, endy, 0.1f);
		Point endPoint = new Point(endx, endy, 3f);
		ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointAnimator(),
				startPoint, endPoint);
		valueAnimator.setTarget(iv_heart);// 设置要操作的对象
		// Matches the 4800 ms delay of step 0, so the overlay hides as the flight finishes.
		valueAnimator.setDuration(4800).start();// 设置动画的持续时间

		// 设置一个监听器来监听值和时间的更新
		valueAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						Point evaluator = (Point) animation.getAnimatedValue();

						// Each frame writes the evaluated point straight into the view's
						// translation and its uniform scale.
						iv_heart.setTranslationX(evaluator.x);
						iv_heart.setTranslationY(evaluator.y);
						iv_heart.setScaleX(evaluator.scale);
						iv_heart.setScaleY(evaluator.scale);
					}
				});
		valueAnimator.start();

	}
	
	/**
	 * 出现Avatar
	 * 
	 * @param imageView
	 */
	final void startAvatarAnim(View imageView) {

		imageView.setVisibility(View.VISIBLE);
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setDuration(800);
		// Keeps the view at full opacity after the 800 ms fade instead of snapping back to its
		// state before the animation.
		aa.setFillAfter(true);
		imageView.startAnimation(aa);
	}
	
	final void setAnimDrable(ImageView imageView, int aniId){
		imageView.setVisibility(View.VISIBLE); 
		// aniId must name an animation-list drawable, or this cast throws ClassCastException.
		AnimationDrawable animationDrawable = (AnimationDrawable) context.getResources().getDrawable(aniId);
		// Set as the background, so the frames play behind any image content of the view.
		imageView.setBackgroundDrawable(animationDrawable);
		animationDrawable.start();
	}
}
