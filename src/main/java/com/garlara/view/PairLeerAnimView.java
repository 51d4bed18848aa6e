package com.garlara.view;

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

/**
 * Overlay for a "leer" (wink) between two users, laid over the activity content view like the
 * pairing animation: the two avatars fade in, the love frames play between them with a beating
 * heart, and after 4000 ms it hides itself.
 */
public class PairLeerAnimView {

	private static final int DURATION = 4 * 1000;

	private Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				startAvatarAnim(iv_avatar_left);
				startAvatarAnim(iv_avatar_right);
				break;
			case 2:
				setAnimDrable(iv_anim_leer_love, R.drawable.anim_leer_love);
				setAnimDrable(iv_anim_leer_heart, R.drawable.anim_leer_heart);
				break;
			case 0:
				hide();
				break;
			}
		}
	};
	ImageView iv_avatar_left;
	ImageView iv_avatar_right;
	ImageView iv_anim_leer_love;
	ImageView iv_anim_leer_heart;
	private View rootView;
	private Activity context;
	private boolean isAddView;
	private boolean isShowing;

	public PairLeerAnimView(Activity context) {
		this.context = context;
		init();
	}

	private void init() {
		rootView = LayoutInflater.from(context).inflate(R.layout.anim_leer, null, false);
		iv_avatar_left = (ImageView) rootView.findViewById(R.id.iv_avatar_left);
		iv_avatar_right = (ImageView) rootView.findViewById(R.id.iv_avatar_right);
		iv_anim_leer_love = (ImageView) rootView.findViewById(R.id.iv_anim_leer_love);
		iv_anim_leer_heart = (ImageView) rootView.findViewById(R.id.iv_anim_leer_heart);
	}

	/**
	 * A repeat call while showing detaches the overlay first, so it is added again and the steps
	 * restart.
	 */
	public void displayAndShow(String avatarLeftUrl, String avatarRightUrl) {
		if (isShowing) {
			dismiss();
		}
		ImageUtils.displayImage(context, avatarLeftUrl, iv_avatar_left);
		ImageUtils.displayImage(context, avatarRightUrl, iv_avatar_right);
		if (!isAddView) {
			View viewGroup = ImageUtils.getActivityContentView(context);
			if (viewGroup instanceof ViewGroup) {
				isAddView = true;
				if (viewGroup instanceof RelativeLayout) {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					((ViewGroup) viewGroup).addView(rootView, layoutParams);
				} else {
					((ViewGroup) viewGroup).addView(rootView);
				}
			}
		}
		rootView.setVisibility(View.VISIBLE);
		isShowing = true;
		timeHandler.removeCallbacksAndMessages(null);
		iv_avatar_left.setVisibility(View.GONE);
		iv_avatar_right.setVisibility(View.GONE);
		iv_anim_leer_love.setVisibility(View.GONE);
		iv_anim_leer_heart.setVisibility(View.GONE);
		// 0 ms avatars, 800 ms love and heart frames, 4000 ms hide.
		timeHandler.sendEmptyMessageDelayed(1, 0);
		timeHandler.sendEmptyMessageDelayed(2, 800);
		timeHandler.sendEmptyMessageDelayed(0, DURATION);
	}

	/**
	 * Keeps the overlay attached and only hides it.
	 */
	public void hide() {
		rootView.setVisibility(View.GONE);
		isShowing = false;
		timeHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Detaches the overlay from the content view.
	 */
	public void dismiss() {
		isShowing = false;
		timeHandler.removeCallbacksAndMessages(null);
		if (rootView != null && isAddView) {
			rootView.setVisibility(View.GONE);
			View viewGroup = ImageUtils.getActivityContentView(context);
			if (viewGroup instanceof ViewGroup) {
				((ViewGroup) viewGroup).removeView(rootView);
				isAddView = false;
			}
		}
	}

	final void startAvatarAnim(View imageView) {
		imageView.setVisibility(View.VISIBLE);
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setDuration(800);
		aa.setFillAfter(true);
		imageView.startAnimation(aa);
	}

	final void setAnimDrable(ImageView imageView, int aniId) {
		imageView.setVisibility(View.VISIBLE);
		AnimationDrawable animationDrawable = (AnimationDrawable) context.getResources().getDrawable(aniId);
		imageView.setBackgroundDrawable(animationDrawable);
		animationDrawable.start();
	}
}
