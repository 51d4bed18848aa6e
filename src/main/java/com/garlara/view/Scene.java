/*
 * A SurfaceView that redraws a list of sprites over an optional background on its own thread and
 * turns a press and release on a sprite into a click callback. surfaceCreated starts the draw loop
 * and surfaceDestroyed ends it through the isRun flag. Touch events on the UI thread set
 * clickedSprite, which the draw thread reads to show that sprite's pressed image. The sprite list
 * and clickedSprite are read by both threads.
 */
package com.garlara.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garlara.view.entity.Sprite;

import java.util.ArrayList;
import java.util.List;

public class Scene extends SurfaceView implements SurfaceHolder.Callback{
	
	private Paint paint;

	private SurfaceHolder holder;

	private List<Sprite> sprites;
	
	private Activity context;

	private boolean isRun;

	private Bitmap background;

	/**
	 * Sprite under the last ACTION_DOWN; it is drawn with its pressed image until ACTION_UP sets
	 * this back to null.
	 */
	private Sprite clickedSprite;

	private SpriteClickListenner clickListenner;

	float time = 0;
	
	public Scene(Context context, AttributeSet attrs) {
		super(context, attrs);
		sprites = new ArrayList<Sprite>();
		init();
	}

	public Scene(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		sprites = new ArrayList<Sprite>();
		init();
	}
	
	public Scene(Context context){
		super(context);
		sprites = new ArrayList<Sprite>();
		init();
	}

	public void addOnClickListenner(SpriteClickListenner listenner) {
		clickListenner = listenner;
	}

	public void setBackground(Bitmap bitmap) {
		// The scene keeps its own mutable ARGB_8888 copy, so later changes to the caller's bitmap
		// do not show up in frames.
		background = bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}

	public void addSprite(Sprite sprite) {
		sprites.add(sprite);
	}

	/**
	 * The sprite added here starts with the given visibility.
	 */
	public void addSprite(Sprite sprite, boolean visible) {
		sprite.setVisible(visible);
		sprites.add(sprite);
	}

	private void init() {
		this.context = context;
		paint = new Paint();
		holder = getHolder();
		// The callback registration is what makes surfaceCreated and surfaceDestroyed start and
		// stop the draw thread.
		holder.addCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag is set before the thread starts so its loop runs; clearing it in
		// surfaceDestroyed ends the loop after the current frame.
		isRun = true;
		new Thread(new DrawThread()).start();
	}

	class DrawThread implements Runnable {

		@Override
		public void run() {
			while (isRun) {
				// A null dirty rect locks the whole surface for this frame.
				Canvas canvas = holder.lockCanvas(null);
				paint.setAntiAlias(true);
				try {
					// CLEAR wipes the whole surface, so no sprite of the last frame stays behind; the
					// paint keeps its opaque alpha, with which the bitmaps below are drawn.
					canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					if (background != null) {
						// Source and destination are both the bitmap's own size, so the background
						// is drawn unscaled from the top-left corner.
						Rect src = new Rect(0, 0, background.getWidth(), background.getHeight());
						Rect dst = new Rect(0, 0, background.getWidth(), background.getHeight());
						canvas.drawBitmap(background, src, dst, paint);
					}
					for (Sprite sprite : sprites) {
						if (!sprite.isVisible()) {
							continue;
						}
						if(sprite != clickedSprite){
							// Sprite x and y are its centre: an image 40 wide at x = 100 is drawn
							// from left = 80.
							int left = sprite.getX() - sprite.getImage().getWidth() / 2;
							int top = sprite.getY() - sprite.getImage().getHeight() / 2;
							canvas.drawBitmap(sprite.getImage(), left, top, paint);
						} else {
							int left = sprite.getX() - sprite.getImage_pressed().getWidth() / 2;
							int top = sprite.getY() - sprite.getImage_pressed().getHeight() / 2;
							canvas.drawBitmap(sprite.getImage_pressed(), left, top, paint);
						}
					}
					// The 50 ms sleep comes before the finally posts the frame, so the loop runs
					// at roughly 20 frames a second at most.
					Thread.sleep(50);
				}catch (Exception e) {
					e.printStackTrace();
				} finally {
					if(canvas!=null){
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isRun = false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch(action){
		case MotionEvent.ACTION_DOWN:
			// The loop does not stop at the first hit, so where sprites overlap the last one in
			// the list wins, which is also the one drawn on top.
			for(Sprite sprite : sprites){
				if(isSpriteArea(x, y, sprite)){
					clickedSprite = sprite;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			for(Sprite sprite : sprites){
				if(sprite == clickedSprite){
					// The lift position is not checked, so a finger that went down on a sprite and
					// slid off still fires its click.
					clickListenner.onClick(sprite);
				}
			}
			clickedSprite = null;
			break;
		}
		// Returning true claims the gesture, which is what makes the later ACTION_UP reach this
		// view.
		return true;
	}
	
	/**
	 * Hit test against the normal image's size with inclusive edges: at x = 100 with a width of 40
	 * it accepts x from 80 to 120. Hidden sprites never match.
	 */
	private boolean isSpriteArea(int x, int y, Sprite sprite){
		boolean isSprite = false;
		if(!sprite.isVisible()){
			return false;
		}
		int widthT = sprite.getImage().getWidth() / 2;
		int heightT = sprite.getImage().getHeight() / 2;
		if(x >= sprite.getX() - widthT && x <= sprite.getX() + widthT){
			if(y >= sprite.getY() - heightT && y <= sprite.getY() + heightT){
				isSprite = true;
			}
		}
		return isSprite;
	}
	
	/**
	 * Scene itself only calls onClick.
	 */
	public interface SpriteClickListenner {
		public void onClick(Sprite sprite);

		public void onMove(Sprite sprite);
	}
	
}
