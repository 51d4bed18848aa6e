/*
 * Animates flower bitmaps falling over a transparent surface kept above the window. surfaceCreated
 * reads the display size, builds three bitmaps from one image (resource id or file path) at sizes
 * 39, 41 and 43, scatters the fifteen flowers and starts a drawing thread. Each pass of that
 * thread clears the canvas, moves each flower down by its speed, sends flowers that passed the
 * bottom back above the top, draws them and pauses 33 ms. The thread shares isRuning and the
 * flower array with the UI thread; surfaceDestroyed or stop clears the flag to end the loop.
 */
package com.garlara.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garlara.framework.util.BitmapUtils;
import com.garlara.secret.entity.Flower;

import java.util.Random;

public class FlowerView extends SurfaceView implements SurfaceHolder.Callback {

	SurfaceHolder mHolder;
	/**
	 * Flower i is drawn with bitmap i % 3, so the three sizes alternate across the array.
	 */
	Bitmap[] mSnowBitmapAry = new Bitmap[3];
	private Random mRandom = new Random();
	Flower[] mSnowAry = new Flower[15];
	// 屏幕高度
	int mViewHeight = 0;
	// 屏幕宽度
	private int mViewWidth = 0;
	private Activity context;
    private String path;
	private int resId=0;

	/**
	 * Draws above other windows on a transparent background; a non-zero resource id makes
	 * initImage load from resources.
	 */
	public FlowerView(Activity context, int resource) {
		super(context);
		this.context = context;
		mHolder = getHolder();
		this.setZOrderOnTop(true);
		mHolder.setFormat(PixelFormat.TRANSPARENT);
		mHolder.addCallback(this);
		this.resId=resource;
	}


	/**
	 * resId stays 0 here, which makes initImage load from the path instead.
	 */
	public FlowerView(Activity context, String resource) {
		super(context);
		this.context = context;
		mHolder = getHolder();
		this.setZOrderOnTop(true);
		mHolder.setFormat(PixelFormat.TRANSPARENT);
		mHolder.addCallback(this);
		this.path=resource;
	}

	// 初始化落花
	public void initSnow() {
		// Random.nextInt throws for a bound of 0 or less, so width and height must be set first,
		// as surfaceCreated does; start speeds are 5 to 14.
		for (int i = 0; i < mSnowAry.length; i++) {
			mSnowAry[i] = new Flower(mRandom.nextInt(mViewWidth),
					mRandom.nextInt(mViewHeight), mRandom.nextInt(10) + 5);
		}
	}

	public void initImage() {
         if(resId!=0){
        	Resources r = this.getContext().getResources();
   			mSnowBitmapAry[0] = BitmapUtils.createBitmap(r, resId, 39, 39);
   			mSnowBitmapAry[1] = BitmapUtils.createBitmap(r, resId, 41, 41);
   			mSnowBitmapAry[2] = BitmapUtils.createBitmap(r, resId, 43, 43);
         }else{
     		mSnowBitmapAry[0] = BitmapUtils.createBitmap(this.path, 39, 39);
   			mSnowBitmapAry[1] = BitmapUtils.createBitmap(this.path, 41, 41);
   			mSnowBitmapAry[2] = BitmapUtils.createBitmap(this.path, 43, 43);
         }
	}

	public void setView(int height, int width) {
		this.mViewHeight = height;
		// surfaceCreated later overwrites both values with the full display size.
		this.mViewWidth = width - 50;
	}

	public void resetSnow(int i) {
		// Respawns above the top: y is 0 to -99 and speed 20 to 29, so recycled flowers fall
		// faster than the first ones.
		mSnowAry[i] = new Flower(mRandom.nextInt(mViewWidth),
				-mRandom.nextInt(100), mRandom.nextInt(10) + 20);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay()
				.getMetrics(mDisplayMetrics);
		mViewWidth = mDisplayMetrics.widthPixels;
		mViewHeight = mDisplayMetrics.heightPixels;
		initImage();
		initSnow();
		isRuning = true;
		new Thread() {
			public void run() {
				Paint paint = new Paint();
				while (isRuning) {
					Canvas canvas = null;
					try {
						canvas = mHolder.lockCanvas();
						PorterDuffXfermode xfermode = (PorterDuffXfermode) paint.getXfermode();
						// CLEAR wipes the previous frame to transparent; the xfermode is then
						// removed so the bitmaps draw normally.
						paint.setXfermode(new PorterDuffXfermode(
								PorterDuff.Mode.CLEAR));
						canvas.drawPaint(paint);
						paint.setXfermode(null);
						for (int i = 0; i < mSnowAry.length; i++) {
							// Checked before moving, so a flower crossing the bottom is drawn once
							// past it before respawning on the next pass.
							if (mSnowAry[i].y >= mViewHeight) {
								resetSnow(i);
							}
							// Speed is pixels per frame; with the 33 ms pause, a speed of 5 moves
							// at most about 150 pixels per second.
							mSnowAry[i].y += mSnowAry[i].speed;
							canvas.drawBitmap(mSnowBitmapAry[i % 3],
									mSnowAry[i].x, mSnowAry[i].y, paint);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// A frame whose drawing failed is posted too, so the surface never stays
						// locked, and the pause follows every frame, so a failing one cannot spin.
						if (canvas != null) {
							mHolder.unlockCanvasAndPost(canvas);
						}
					}
					SystemClock.sleep(33);
				}
			}
		}.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The drawing loop ends at its next check of the flag.
		isRuning = false;
	}

	/**
	 * Set again by each surfaceCreated, so a surface recreated after being destroyed animates again.
	 */
	boolean isRuning = true;

	public void stop() {
		surfaceDestroyed(mHolder);
	}
}
