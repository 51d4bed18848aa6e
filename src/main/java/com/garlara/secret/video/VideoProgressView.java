/*
 * Draws a thin progress bar whose filled rectangle starts at full screen width and shrinks from
 * both ends toward the centre. advanceStep and setCurrentProgress move both edges inward by the
 * same amount, and resetProgress restores the full bar. startTicking posts a runnable that reposts
 * itself each second and sends message 1 to the handler; stopTicking removes both and resets. The
 * context passed in must be an Activity.
 */
package com.garlara.secret.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class VideoProgressView extends View {
	Paint paint;
	/**
	 * The bar is drawn 10 px tall from the view's top.
	 */
	int top = 0, bottom = 10;
	int left = 0, right = 0;
	int stepWidth;
	/**
	 * stepWidth is half the screen width divided by this value. At 1080 px that is 540 / 10 = 54
	 * px per edge, so ten steps meet in the middle.
	 */
	int stepDivisor = 10;
	private int fullWidth;
	private Handler handler = new ProgressHandler(this);
	private ProgressTickRunnable tickRunnable = null;

	public VideoProgressView(Context context) {
		super(context);
		initPaint(context);
		
	}
	
	public VideoProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}

	public VideoProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint(context);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.drawRect(left, top, right, bottom, paint);
	}

	
	public void resetProgress() {
		// Restores both edges to the full width.
		left = 0;
		right = fullWidth;
		invalidate();
	}
	
	/**
	 * Adds to the current edges rather than setting an absolute position.
	 */
	public void setCurrentProgress(int progress) {
		left += progress;
		right -= progress;
		invalidate();
	}
	
	public void advanceStep() {
		left += stepWidth;
		right -= stepWidth;
		invalidate();
	}

	/*初始视图*/
	private void initPaint(Context context) {
		this.setBackgroundColor(Color.parseColor("#19000000"));

		paint = new Paint();
		paint.setColor(Color.parseColor("#2fcbff"));
		paint.setStyle(Paint.Style.FILL);
		
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		
		int widthPixels = metrics.widthPixels; 
		int heightPixels = metrics.heightPixels;
		
		right = widthPixels;
		fullWidth = widthPixels;
		
		stepWidth = widthPixels / 2;
		stepWidth /= stepDivisor;
	}
	
	private class ProgressTickRunnable implements Runnable {
		@Override
		public void run() {
			// Reposts before sending, so ticks repeat every 1000 ms until stopTicking removes the
			// runnable.
			handler.postDelayed(this, 1000);
			handler.sendEmptyMessage(1);
		}	
	}
	
	public void stopTicking() {
		handler.removeMessages(1);
		handler.removeCallbacks(tickRunnable);
		resetProgress();
	}
	
	public void startTicking() {
		tickRunnable = new ProgressTickRunnable();
		
		handler.postDelayed(tickRunnable, 1000);
	}
}
