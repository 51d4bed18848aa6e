package com.garlara.framework.util;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * 播放逐帧动画资源
 *
 * play reads the frames as raw data and decodes them one at a time; load steps through the
 * AnimationDrawable of the resource. onStart runs when the first frame shows, onComplete after
 * the last; a LoadListener is a Runnable whose run() reports completion.
 */
public class FrameAnimLoader extends FrameAnimations {

	/** Completion listener; run() calls onLoadComplete. */
	public abstract static class LoadListener implements Runnable {

		public abstract void onLoadProgress(float loaded, float total);

		public abstract void onLoadComplete();

		@Override
		public void run() {
			onLoadComplete();
		}
	}

	public static void play(int resId, final View target, final Runnable onStart, final Runnable onComplete) {
		if (!(target instanceof ImageView)) {
			playAsBackground(resId, target, onStart, onComplete);
			return;
		}
		final ImageView imageView = (ImageView) target;
		loadRaw(target.getContext(), resId, new FramesCallback() {
			@Override
			public void onFramesLoaded(List frames) {
				if (frames == null || frames.isEmpty()) {
					if (onComplete != null) {
						onComplete.run();
					}
					return;
				}
				if (onStart != null) {
					onStart.run();
				}
				showFrame(frames, imageView, onComplete, 0);
			}
		});
	}

	public static void load(int resId, ImageView imageView, Runnable onStart, Runnable onComplete) {
		Drawable drawable = imageView.getContext().getResources().getDrawable(resId);
		if (!(drawable instanceof AnimationDrawable) || ((AnimationDrawable) drawable).getNumberOfFrames() == 0) {
			imageView.setImageDrawable(drawable);
			if (onComplete != null) {
				onComplete.run();
			}
			return;
		}
		if (onStart != null) {
			onStart.run();
		}
		animateDrawableFrame((AnimationDrawable) drawable, imageView, onComplete, 0);
	}

	// 非 ImageView：作为背景播放一遍
	private static void playAsBackground(int resId, View target, Runnable onStart, Runnable onComplete) {
		Drawable drawable = target.getContext().getResources().getDrawable(resId);
		target.setBackgroundDrawable(drawable);
		if (onStart != null) {
			onStart.run();
		}
		if (drawable instanceof AnimationDrawable) {
			AnimationDrawable animation = (AnimationDrawable) drawable;
			animation.setOneShot(true);
			animation.start();
			if (onComplete != null) {
				int total = 0;
				for (int i = 0; i < animation.getNumberOfFrames(); i++) {
					total += animation.getDuration(i);
				}
				new Handler().postDelayed(onComplete, total);
			}
		} else if (onComplete != null) {
			onComplete.run();
		}
	}
}
