package com.garlara.framework.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import java.util.List;

/**
 * 逐帧动画，不一次解码全部帧
 *
 * An animation-list resource is read as raw image bytes (FrameLoader); each frame is decoded only
 * just before it is shown (ImageDecodeTask) and the view moves on after the frame's duration
 * (ImageStepChecker), so long animations do not hold every bitmap at once. A ready
 * AnimationDrawable can also be stepped frame by frame (AnimationFrameStep).
 */
public class FrameAnimations {

	/** Receives the frames read from an animation-list, on the main thread. */
	public interface FramesCallback {
		void onFramesLoaded(List frames);
	}

	/** One frame: its raw image bytes, how long it shows and, once decoded, its drawable. */
	public static class AnimationFrame {
		byte[] data;
		int duration;
		Drawable drawable;
		// set by whichever of "next frame decoded" and "current frame shown long enough" comes first
		boolean ready;
	}

	/**
	 * Reads the animation-list resource on a background thread.
	 */
	public static void loadRaw(Context context, int resId, FramesCallback callback) {
		new Thread(new FrameLoader(context, resId, callback)).start();
	}

	/**
	 * Shows frame index of the list in the view and schedules the next one; onComplete runs after
	 * the last frame.
	 */
	static void showFrame(final List frames, final ImageView view, final Runnable onComplete, final int index) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			// reached from the decoding thread: show the frame on the main thread
			view.post(new Runnable() {
				@Override
				public void run() {
					showFrame(frames, view, onComplete, index);
				}
			});
			return;
		}
		AnimationFrame frame = (AnimationFrame) frames.get(index);
		if (frame.drawable == null) {
			frame.drawable = new BitmapDrawable(view.getContext().getResources(),
					BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length));
		}
		view.setImageDrawable(frame.drawable);
		if (index + 1 < frames.size()) {
			// the next frame is decoded while this one shows
			new Thread(new ImageDecodeTask(frames, index, view, onComplete)).start();
		}
		view.postDelayed(new ImageStepChecker(view, frame, index, frames, onComplete), frame.duration);
	}

	/**
	 * Shows frame index of the AnimationDrawable and schedules the next one.
	 */
	static void animateDrawableFrame(AnimationDrawable animation, ImageView view, Runnable onComplete, int index) {
		Drawable drawable = animation.getFrame(index);
		view.setImageDrawable(drawable);
		view.postDelayed(new AnimationFrameStep(view, drawable, index, animation, onComplete),
				animation.getDuration(index));
	}
}
