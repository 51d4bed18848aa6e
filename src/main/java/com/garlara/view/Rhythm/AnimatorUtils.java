package com.garlara.view.Rhythm;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Regarding animation utils
 * 
 */

public class AnimatorUtils {

	/**
	 * Create a view of bouncing animation
	 * 
	 * @param view
	 *            Animation object
	 * @param offactor
	 *            Target translation on the Y axis
	 * @param duration
	 *            Animation time
	 * @param slidingUpState
	 *            Whether to start the animation right away
	 * @param needOvershootInterpolator
	 *            Do you need Interpolator
	 * @return animator
	 */
	public static Animator showUpAndDownBounce(View view, int offactor,
			int duration, boolean slidingUpState, boolean needOvershootInterpolator) {
		// Only the end value is given, so the start is read from the view when the animator
		// starts.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view,
				"translationY", offactor);
		if (needOvershootInterpolator) {
			animator.setInterpolator(new OvershootInterpolator());
		}
		animator.setDuration(duration);
		if (slidingUpState) {
			animator.start();
		}
		return animator;
	}
	

	/**
	 * 
	 * @param view
	 *            View to scroll
	 * @param distance
	 *            Slide distance
	 * @param duration
	 *            Animation time
	 * @param delayTime
	 *            Delay time
	 * @param slidingToX
	 *            Whether to start the animation right away
	 * @return animator
	 */
	public static Animator moveScrollViewToX(View view, int distance,
			int duration, int delayTime, boolean slidingToX) {
		ObjectAnimator animator = ObjectAnimator.ofInt(view, "scrollX",
				distance);
		animator.setDuration(duration);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.setStartDelay(delayTime);
		if (slidingToX) {
			animator.start();
		}
		return animator;
	}
}
