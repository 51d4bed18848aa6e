/*
 * Plays a timed overlay on an activity: a frame animation runs first, then two avatar images fade
 * in, and finally the overlay hides itself. displayAndShow() loads both avatars, attaches the
 * inflated layout on first use to the view that ImageUtils.getActivityContentView returns, and
 * schedules two handler messages. Message 1 at 4 s switches from the frame animation to the
 * avatars, and message 0 at DURATION (5 s) hides everything. hide() only makes the overlay gone
 * and keeps it attached for reuse, while dismiss() also detaches it; both cancel pending messages.
 */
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

public class PairQianshouAnimView {
	private boolean isShowing;
	private View rootView;
	private Activity context;
	ImageView iv_anim_qianshou;
	View lay_avatar;
	ImageView iv_avatar_left;
	ImageView iv_avatar_right;
	private int DURATION = 5 * 1000;// 显示指定秒数停止播放

	/**
	 * True while rootView is attached to the content view; it stays false when that view is not a
	 * ViewGroup, in which case nothing is shown although the timers still run.
	 */
	private boolean isAddView;

	public PairQianshouAnimView(Activity context) {
		super();
		this.context = context;
		init();
	}

	private void init() {
		rootView = LayoutInflater.from(context).inflate(R.layout.anim_qianshou, null, false);
		iv_anim_qianshou = (ImageView) rootView.findViewById(R.id.iv_anim_qianshou);
		lay_avatar = rootView.findViewById(R.id.lay_avatar);
		iv_avatar_left = (ImageView) rootView.findViewById(R.id.iv_avatar_left);
		iv_avatar_right = (ImageView) rootView.findViewById(R.id.iv_avatar_right);
	}

	public void displayAndShow(String avatarLeft, String avatarRight) {
		// Calling again while showing detaches the overlay and clears its pending messages, so the
		// sequence restarts from the frame animation.
		if (isShowing)
			dismiss();
		ImageUtils.displayImage(context, avatarLeft, iv_avatar_left);
		ImageUtils.displayImage(context, avatarRight, iv_avatar_right);

		if (!isAddView) {
			View root = ImageUtils.getActivityContentView(context);
			if (root instanceof ViewGroup) {
				isAddView = true;
				if (root instanceof RelativeLayout) {
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					((ViewGroup) root).addView(rootView, params);
				} else
					((ViewGroup) root).addView(rootView);
			}

		}
		rootView.setVisibility(View.VISIBLE);
		isShowing = true;
		timeHandler.removeCallbacksAndMessages(null);
		timeHandler.sendEmptyMessageDelayed(1, 4 * 1000);

		timeHandler.sendEmptyMessageDelayed(0, DURATION);
		startQianshou();
	}

	/**
	 * Created with the no-argument constructor, so it binds to the looper of the thread that
	 * constructs this object; that thread must have a looper, normally the UI thread.
	 */
	private Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				hide();
				break;
			case 1:
				iv_anim_qianshou.setVisibility(View.GONE);
				lay_avatar.setVisibility(View.VISIBLE);
				iv_avatar_left.setVisibility(View.VISIBLE);
				iv_avatar_right.setVisibility(View.VISIBLE);
				startAvatarAnim(iv_avatar_left);
				startAvatarAnim(iv_avatar_right);
				break;
			}
		}
	};

	public void hide() {
		rootView.setVisibility(View.GONE);
		isShowing = false;
		timeHandler.removeCallbacksAndMessages(null);
	}

	public void dismiss() {
		isShowing = false;
		timeHandler.removeCallbacksAndMessages(null);
		if (rootView != null && isAddView) {
			rootView.setVisibility(View.GONE);
			View root = ImageUtils.getActivityContentView(context);
			if (root instanceof ViewGroup) {
				((ViewGroup) root).removeView(rootView);
				isAddView = false;
			}
		}
	}

	private void startQianshou() {

		setAnimDrable(iv_anim_qianshou, R.drawable.anim_qianshou);
		lay_avatar.setVisibility(View.GONE);
		iv_avatar_left.setVisibility(View.GONE);
		iv_avatar_right.setVisibility(View.GONE);

	}

	/**
	 * Fades from transparent to opaque; fill-after keeps the final opacity instead of snapping
	 * back when the animation ends.
	 */
	final void startAvatarAnim(View view) {
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(1050);// 设置动画持续时间
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	private void setAnimDrable(ImageView iv_show, int res) {
		iv_show.setVisibility(View.VISIBLE);
		AnimationDrawable frameAnim = (AnimationDrawable) context.getResources().getDrawable(res);
		iv_show.setBackgroundDrawable(frameAnim);
		frameAnim.start();
	}
}
