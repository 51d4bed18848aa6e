/*
 * Plays a short animation on a transparent SurfaceView drawn above the window: a two-frame sprite,
 * chosen by card type (1–4) and gender, slides toward the screen center, pauses, then slides away.
 * The order of calls matters: the constructor picks the drawable ids, and surfaceCreated then
 * reads the screen size, decodes both bitmaps, sets the starting position and starts a drawing
 * thread. The thread and the UI thread share the isRuning flag and the mSnow position.
 * surfaceDestroyed and stop both clear isRuning, which ends the loop after its current pass.
 */
package com.garlara.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garlara.secret.R;

import java.util.Random;

public class GradeResultView extends SurfaceView implements
		SurfaceHolder.Callback {
	private Random mRandom = new Random();
	SurfaceHolder mHolder;
	Bitmap mSnowBitmap;
	Bitmap mSnowBitmap2;
	Move mSnow;
	private Activity context;
	int mViewHeight = 0;
	int mViewWidth = 0;

	private float p;
	private int width;
	private int height;
	/**
	 * Pixels moved per motion step; the same value sets how close to the center counts as having
	 * arrived.
	 */
	private int SPEED = 80;

	private int resId;
	private int resId2;

	int[] location = new int[2];

	/**
	 * The drawing thread checks this at the top of each pass; once cleared, the thread returns and
	 * is never restarted.
	 */
	boolean isRuning = true;
	int type;

	public GradeResultView(Activity context, int cardType, int gender) {
		super(context);
		this.context = context;
		mHolder = getHolder();
		// On-top Z order plus a transparent pixel format mean only the sprite's pixels cover what
		// lies beneath.
		this.setZOrderOnTop(true);
		mHolder.setFormat(PixelFormat.TRANSPARENT);
		mHolder.addCallback(this);
		type = cardType;
		initResId(gender);
	}

	/**
	 * Gender 1 selects the mic_ pair and any other value selects the wic_ pair; a type outside 1–4
	 * leaves both ids at 0.
	 */
	private void initResId(int gender) {
		switch (type) {
		case 1:
			if (gender == 1) {
				resId = R.drawable.mic_graderesult_low1;
				resId2 = R.drawable.mic_graderesult_low2;
			} else {
				resId = R.drawable.wic_graderesult_low1;
				resId2 = R.drawable.wic_graderesult_low2;
			}
			break;
		case 2:
			if (gender == 1) {
				resId = R.drawable.mic_graderesult_middlelow1;
				resId2 = R.drawable.mic_graderesult_middlelow2;
			} else {
				resId = R.drawable.wic_graderesult_middlelow1;
				resId2 = R.drawable.wic_graderesult_middlelow2;
			}
			break;
		case 3:
			if (gender == 1) {
				resId = R.drawable.mic_graderesult_middle1;
				resId2 = R.drawable.mic_graderesult_middle2;

			} else {
				resId = R.drawable.wic_graderesult_middle1;
				resId2 = R.drawable.wic_graderesult_middle2;
			}
			break;
		case 4:
			if (gender == 1) {
				resId = R.drawable.mic_graderesult_high1;
				resId2 = R.drawable.mic_graderesult_high2;

			} else {
				resId = R.drawable.wic_graderesult_high1;
				resId2 = R.drawable.wic_graderesult_high2;
			}
			break;
		}
	}

	/**
	 * Places the sprite just off screen, in pixels from initImage's bitmap sizes, so it must run
	 * after initImage. Type 1 starts past the left edge and type 2 past the right edge, both with
	 * the bitmap's bottom on the vertical center. Types 3 and 4 start centered horizontally and
	 * just above the top. Example: on a 1080×1920 screen with a 200×300 bitmap, type 1 starts at
	 * (-200, 660).
	 */
	public void initSnow() {
		switch (type) {
		case 1:
			mSnow = new Move(0 - mSnowBitmap.getWidth(), mViewHeight / 2
					- mSnowBitmap.getHeight(), SPEED);
			break;
		case 2:
			mSnow = new Move(mViewWidth, mViewHeight / 2
					- mSnowBitmap.getHeight(), SPEED);
			break;
		case 3:
		case 4:
			mSnow = new Move(mViewWidth / 2 - mSnowBitmap.getWidth() / 2, 0
					- mSnowBitmap.getHeight(), SPEED);
			break;
		}

	}

	public void initImage() {
		Resources r = this.getContext().getResources();
		mSnowBitmap = BitmapFactory.decodeResource(r, resId);
		mSnowBitmap2 = BitmapFactory.decodeResource(r, resId2);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// 获取屏幕信息
		DisplayMetrics dm = new DisplayMetrics();
		// Uses the full display size rather than this view's size, so all positions assume the
		// view fills the screen.
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mViewWidth = dm.widthPixels;
		mViewHeight = dm.heightPixels;

		initImage();
		initSnow();
		new Thread() {
			// Odd passes draw the first bitmap and advance the motion, and even passes draw the
			// second bitmap in place, so the sprite moves 80 px every 300 ms.
			int drawableCount = 1;

			int frameDelay = 150;
			// Phase 1 moves toward the center. Each odd pass spent within one step of the center
			// adds one. Phases 2 to 5 hold still for four odd passes (about 1.2 s), and phase 6
			// onward moves away for good.
			int phase = 1;

			@Override
			public void run() {
				Paint p = new Paint();
				while (isRuning) {
					try {
						Canvas c = mHolder.lockCanvas();
						// 背景变透明
						// 得到原模式
						PorterDuffXfermode mode = (PorterDuffXfermode) p.getXfermode();

						// 设定新模式
						p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

						// 用透明画布清理, 但是必须牢记，重新设置回去
						c.drawPaint(p);
						// 设回原来的模式
						p.setXfermode(null);

						if (drawableCount % 2 == 1) {
							c.drawBitmap(mSnowBitmap, mSnow.x, mSnow.y, p);

							// These locals shadow the fields and hold the distance left to the
							// resting spot: horizontally centered, with the bitmap's bottom on the
							// vertical center. Example: type 1 from x=-200 to target 440 takes
							// exactly 8 steps of 80 before width reaches 0.
							float height = Math.abs(mViewHeight / 2
									- mSnowBitmap.getHeight() - mSnow.y);
							float width = Math.abs(mViewWidth / 2
									- mSnowBitmap.getWidth() / 2 - mSnow.x);

							// Types 1 and 2 test only the horizontal distance because their y
							// already starts on the resting line. Types 3 and 4 drop vertically,
							// then leave right (3) or left (4).
							switch (type) {
							case 1:
								if (width < mSnow.speed)
									phase++;
								if (phase == 1)
									mSnow.x += mSnow.speed;
								else if (phase > 5)
									mSnow.x -= mSnow.speed;

								break;
							case 2:
								if (width < mSnow.speed)
									phase++;
								if (phase == 1)
									mSnow.x -= mSnow.speed;
								else if (phase > 5)
									mSnow.x += mSnow.speed;

								break;
							case 3:
								if (height < mSnow.speed)
									phase++;
								if (phase == 1)
									mSnow.y += mSnow.speed;
								else if (phase > 5)
									mSnow.x += mSnow.speed;
								break;
							case 4:
								if (height < mSnow.speed)
									phase++;
								if (phase == 1)
									mSnow.y += mSnow.speed;
								else if (phase > 5)
									mSnow.x -= mSnow.speed;
								break;
							}
						} else {

							c.drawBitmap(mSnowBitmap2, mSnow.x, mSnow.y, p);
						}

						drawableCount++;

						// Posting without a check for leaving the screen means frames keep being
						// drawn after the sprite is gone, until isRuning is cleared.
						mHolder.unlockCanvasAndPost(c);
						Thread.sleep(frameDelay);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isRuning = false;
	}

	/**
	 * Only clears the flag; the surface and the decoded bitmaps are left as they are.
	 */
	public void stop() {
		surfaceDestroyed(mHolder);
	}

	/**
	 * Mutable sprite position in screen pixels plus its step size; only the drawing thread changes
	 * x and y after initSnow.
	 */
	class Move {
		public Move(float x, float y, int speed) {
			this.x = x;
			this.y = y;
			this.speed = speed;
		}

		public float x;
		public float y;
		public int speed;
	}
}
