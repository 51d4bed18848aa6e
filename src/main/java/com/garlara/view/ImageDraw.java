/*
 * A View that keeps an offscreen ARGB mask bitmap, the same size as its target rectangle, and
 * draws strokes onto it through mCanvas. Strokes come from touch input or from recorded point
 * arrays that replay one point every 5 ms through a Handler. Touch and replay share mX/mY and
 * panPaint, and each finished touch stroke is stored so undo can clear the mask and redraw the
 * rest. Call preparePaint() before the first touch or replay, since both use mErasePath and
 * panPaint, and call prepare(true) to let touches draw. apply() writes the mask as a PNG file.
 */
package com.garlara.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garlara.framework.util.DisplayUtil;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Point;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImageDraw extends View {

	private Bitmap mImgBitmap = null;
	private Bitmap mEraseMaskBitmap = null;
	private Path mPath;
	private RectF mImgDesRect;
	private Paint mPaint;

	/**
	 * Minimum movement in pixels, on either axis, before a touch or replayed point extends the
	 * current stroke.
	 */
	private static final float TOUCH_TOLERANCE = 4;
	Path mErasePath = null;
	Paint panPaint = null;
	Canvas mCanvas = null;
	/**
	 * Field initializers run after the super constructor, so getContext() is already set here; the
	 * value becomes the stroke width only when panPaint is built or the erase mode is switched.
	 */
	private int strokeWidth = DisplayUtil.dpToPx(getContext(), 3);
	private boolean isPrepare;
	private boolean isRubber;

	/**
	 * Last accepted point of the current stroke, shared by touch handling and replay; both read
	 * and overwrite it.
	 */
	float mX, mY;

	private int w, h;

	private List<Point> sendPoints = new ArrayList<Point>();
	private List<DrawPath> drawPaths = null;
	private String pathColor = "#000000";// 画笔
	private DrawPath drawPath;
	private OnHandupListener listener;
	private OnHandDownListener downListener;
	private Thread thread;
	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that constructs the
	 * view.
	 */
	Handler handler = new Handler();
	private PathMeasure pathMeasure;
	private float length;

	private String cacheKey;

	public ImageDraw(Context context) {
		super(context);
		decodeBitmap();
	}

	/**
	 * The sized constructors make the mask and its canvas through initBmpMask(); without one of
	 * them mCanvas and drawPaths stay null and drawing fails.
	 */
	public ImageDraw(Context context, int w, int h, String cacheKey, int resId) {
		super(context);

		this.resId = resId;
		this.cacheKey = cacheKey;
		decodeBitmap();

		this.w = w;
		this.h = h;

		mImgDesRect = new RectF(0, 0, w, h);

		initBmpMask();
	}

	public ImageDraw(Context context, int w, int h, int resId) {
		super(context);

		this.resId = resId;
		decodeBitmap();

		this.w = w;
		this.h = h;

		mImgDesRect = new RectF(0, 0, w, h);

		initBmpMask();
	}

	public ImageDraw(Context context, int w, int h) {
		super(context);

		decodeBitmap();

		this.w = w;
		this.h = h;

		mImgDesRect = new RectF(0, 0, w, h);

		initBmpMask();
	}

	public ImageDraw(Context context, AttributeSet set) {
		super(context, set);
		decodeBitmap();

		// 读取布局宽高属性，但结果未使用
		for (int i = 0; i < set.getAttributeCount(); i++) {
			if ("layout_height".equals(set.getAttributeName(i))) {
				set.getAttributeValue(i);
			} else if ("layout_width".equals(set.getAttributeName(i))) {
				set.getAttributeValue(i);
			}
		}
		// The rectangle is square, with both sides taken from the stored screen width.
		int width = UserSession.screenWidth;
		int height = UserSession.screenWidth;

		mImgDesRect = new RectF(0, 0, width, height);
		w = width;
		h = height;

		initBmpMask();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	private int proportion = 30;

	/**
	 * 设置brush stroke(画笔宽度)
	 */
	public void setPaintWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	/**
	 * 设置brush proportion(画笔比例)
	 */
	public void setProportion(int proportion) {
		this.proportion = proportion;
	}

	/**
	 * Instance initializers run before the constructor body, so the constructors that take a resId
	 * override this default before decodeBitmap() reads it.
	 */
	private int resId = R.drawable.ic_launcher;

	/**
	 * Besides decoding, this creates waitStack and pathMeasure, which replay and touch handling
	 * need. The bounds-only pass reads the size, and a sample size is then chosen so neither side
	 * goes far past 1000 px: a 2500x1800 image gives 2500/1000+1 = 3. It returns false when the
	 * bounds pass reports no height or the decode throws.
	 */
	private boolean decodeBitmap() {
		waitStack = new LinkedList<Point[]>();
		pathMeasure = new PathMeasure();
		boolean success = false;
		Resources r = this.getContext().getResources();

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(r, resId, opt);
		if (opt.outHeight > 0) {
			if (1000 >= opt.outWidth && 1000 >= opt.outHeight) {
				opt.inSampleSize = 1;
			} else if (opt.outWidth > opt.outHeight) {
				opt.inSampleSize = (opt.outWidth / 1000) + 1;
			} else {
				opt.inSampleSize = (opt.outHeight / 1000) + 1;
			}

			opt.inJustDecodeBounds = false;
			try {
				mImgBitmap = BitmapFactory.decodeResource(r, resId, opt);
				success = mImgBitmap != null;
			} catch (Exception e) {
			}
		}
		return success;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (null != mImgBitmap && null != mEraseMaskBitmap) {
			Paint paint = new Paint();
			// The layer covers only mImgDesRect and starts transparent, so the XOR draw of the
			// mask composites within that layer before being restored onto the view.
			int sc = canvas.saveLayer(mImgDesRect.left, mImgDesRect.top,
					mImgDesRect.right, mImgDesRect.bottom, null,
					Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
							| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
							| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
							| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
			canvas.drawBitmap(mEraseMaskBitmap, new Rect(0, 0,
					mEraseMaskBitmap.getWidth(), mEraseMaskBitmap.getHeight()),
					mImgDesRect, paint);
			paint.setXfermode(null);
			canvas.restoreToCount(sc);
		}
	}

	/**
	 * Returns null unless both bitmaps exist; otherwise it builds a transparent bitmap the size of
	 * the target rectangle and XOR-draws the scaled mask into it.
	 */
	public Bitmap combineImgWithMask() {
		Bitmap bmp = null;
		if (null != mImgBitmap && null != mEraseMaskBitmap) {
			Paint paint = new Paint();
			int mw = (int) mImgDesRect.width();
			int mh = (int) mImgDesRect.height();
			bmp = Bitmap.createBitmap(mw, mh, Bitmap.Config.ARGB_8888);
			bmp.eraseColor(0);

			Canvas desCanvas = new Canvas(bmp);

			int sc = desCanvas.saveLayer(0, 0, mImgDesRect.width(),
					mImgDesRect.height(), null, Canvas.MATRIX_SAVE_FLAG
							| Canvas.CLIP_SAVE_FLAG
							| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
							| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
							| Canvas.CLIP_TO_LAYER_SAVE_FLAG);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
			desCanvas.drawBitmap(mEraseMaskBitmap, new Rect(0, 0,
					mEraseMaskBitmap.getWidth(), mEraseMaskBitmap.getHeight()),
					new RectF(0, 0, mImgDesRect.width(), mImgDesRect.height()),
					paint);

			paint.setXfermode(null);
			desCanvas.restoreToCount(sc);
			desCanvas.save(Canvas.ALL_SAVE_FLAG);
			desCanvas.restore();
		}

		return bmp;
	}

	// 清除 清除屏幕和停止绘画
	public void clearCanvas() {
		// Removing pending callbacks stops any replay in progress, and emptying the queue drops
		// replays still waiting.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

		if (waitStack.size() > 0) {
			waitStack.clear();
		}
		// Marking replay as complete lets the next drawByPoints() start at once instead of being
		// queued.
		isDrawComplete = true;
		Paint p = new Paint();
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// CLEAR mode makes every mask pixel transparent, not the opaque white the mask starts
		// with.
		mCanvas.drawPaint(p);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		invalidate();
		drawPaths.clear();
	}

	// 只清除屏幕
	public void onlyClearCanvas() {
		// Unlike clearCanvas(), this keeps the stored strokes and leaves isDrawComplete alone, so
		// undo can redraw from drawPaths.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

		if (waitStack.size() > 0) {
			waitStack.clear();
		}
		Paint p = new Paint();
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mCanvas.drawPaint(p);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		invalidate();
	}

	int pointIndex = 0;
	Point nextPoint;
	com.garlara.secret.entity.Point[] arr;
	/** 是否移动画面完毕，可以移动下一张 */
	boolean isDrawComplete = true;

	/**
	 * Each tick takes one point. Points within the tolerance on both axes are skipped but still
	 * advance the index. The whole growing path is redrawn onto the mask every tick.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (nextPoint != null) {
				float dx = Math.abs(nextPoint.x - mX);
				float dy = Math.abs(nextPoint.y - mY);
				if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
					mErasePath.quadTo(mX, mY, (mX + nextPoint.x) / 2,
							(mY + nextPoint.y) / 2);
					mX = nextPoint.x;
					mY = nextPoint.y;
					mCanvas.drawPath(mErasePath, panPaint);
				}
				invalidate();

				pointIndex++;
				if (pointIndex < arr.length) {
					nextPoint = arr[pointIndex];
					handler.postDelayed(runnable, 5);// 延时5毫秒
				} else {
					// 画面结束，标志画面结束
					isDrawComplete = true;
					// At the end the path is finished at the last point, committed and reset, and
					// then the next queued array, if any, starts.
					mErasePath.lineTo(mX, mY);
					// commit the path to our offscreen
					mCanvas.drawPath(mErasePath, panPaint);
					// kill this so we don't double draw
					mErasePath.reset();
					invalidate();
					// 检查下一个画面
					if (waitStack.size() > 0) {
						drawByPoints(waitStack.pollFirst());
					}
				}
			}

		}
	};

	/**
	 * Used as a FIFO queue: arrays arrive by addLast and are taken by pollFirst.
	 */
	LinkedList<com.garlara.secret.entity.Point[]> waitStack;

	/**
	 * Needs a non-empty array and a non-null mErasePath. While a replay is running, new arrays are
	 * queued. For three points: moveTo the first, a tick 5 ms later for the second, another for
	 * the third, and then the index reaches 3 and the stroke is committed.
	 */
	public void drawByPoints(com.garlara.secret.entity.Point[] arr) {
		if (isDrawComplete) {
			isDrawComplete = false;
			this.arr = arr;
			pointIndex = 0;
			mErasePath.reset();
			Point firstPoint = this.arr[pointIndex];
			mErasePath.moveTo(firstPoint.x, firstPoint.y);
			mX = firstPoint.x;
			mY = firstPoint.y;

			invalidate();
			pointIndex++;
			// With a one-element array no runnable is posted, so playback ends here and the next
			// queued array starts.
			if (pointIndex < this.arr.length) {
				nextPoint = this.arr[pointIndex];
				handler.postDelayed(runnable, 5);// 延时5毫秒
			} else {
				isDrawComplete = true;
				if (waitStack.size() > 0) {
					drawByPoints(waitStack.pollFirst());
				}
			}
		} else {
			waitStack.addLast(arr);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events are still consumed while unprepared, so nothing is drawn but the view keeps the
		// gesture.
		if (isPrepare == false)
			return true;
		int action = event.getAction();

		// 拿到相对于图片区域的x和y
		float x = event.getX() - mImgDesRect.left;
		float y = event.getY() - mImgDesRect.top;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// manage the path ourselves here
			// 划笔路径重新设置,
			drawPath = new DrawPath();
			mPath = new Path();
			// Copies panPaint so the stored stroke keeps the colour, width and mode it was drawn
			// with when undo replays it later.
			mPaint = new Paint(panPaint);
			drawPath.path = mPath;
			drawPath.paint = mPaint;

			mPath.reset();
			mPath.moveTo(x, y);
			mX = x;
			mY = y;
			invalidate();
			// The same list instance is cleared and reused for each stroke, so a listener that
			// keeps it will see it change on the next touch-down.
			sendPoints.clear();
			Point p = new Point(mX, mY);
			sendPoints.add(p);
			if (downListener != null) {
				downListener.onHandDown(true);// 按下
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(x - mX);
			float dy = Math.abs(y - mY);
			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
				// manage the path ourselves here
				mPath.quadTo(mX, mY, (mX + x) / 2, (mY + y) / 2);
				mX = x;
				mY = y;

				// commit the path to our offscreen
				mCanvas.drawPath(mPath, panPaint);

				Point lpoint = new Point(mX, mY);
				sendPoints.add(lpoint);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			mPath.lineTo(mX, mY);
			// commit the path to our offscreen
			mCanvas.drawPath(mPath, panPaint);
			// A tap without accepted movement gives a path of length 0, so it is neither stored
			// for undo nor reported to the listener.
			pathMeasure.setPath(mPath, false);
			length = pathMeasure.getLength();
			if (length > 0) {
				drawPaths.add(drawPath);
				if (listener != null) {
					listener.onHandup(sendPoints, w, h, pathColor, isRubber);
				}
			}

			invalidate();
			break;

		}
		return true;
	}

	/**
	 * 撤销操作
	 */
	public void chexiao() {
		// Undo clears the mask to transparent and redraws the remaining strokes with their saved
		// paints, so after undo the original white fill is not restored.
		if (drawPaths.size() > 0) {
			drawPaths.remove(drawPaths.size() - 1);// 移除最后一笔
			onlyClearCanvas();
			for (DrawPath dPath : drawPaths) {
				mCanvas.drawPath(dPath.path, dPath.paint);
			}
			invalidate();
		}
	}

	/**
	 * 实例化全局变量
	 */
	private void initBmpMask() {
		// The mask is made only once, sized to the target rectangle and filled opaque white. At
		// 720x1280 it takes 720*1280*4 = 3,686,400 bytes.
		length = 0;
		if (null != mImgDesRect) {

			int mw = (int) (mImgDesRect.width());
			int mh = (int) (mImgDesRect.height());

			if (null == mEraseMaskBitmap) {
				mEraseMaskBitmap = Bitmap.createBitmap(mw, mh,
						Bitmap.Config.ARGB_8888);
				mEraseMaskBitmap.eraseColor(0xFFFFFFFF);

			}
		}
		// 通过传入的bitmap创建出来的，和eraseBitmap在同一区域
		if (null != mEraseMaskBitmap)
			mCanvas = new Canvas(mEraseMaskBitmap);

		drawPaths = new ArrayList<DrawPath>();
	}

	/**
	 * Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a
	 * colour name it does not know.
	 */
	public void setPathColor(String pathColor) {
		this.pathColor = pathColor;
		if (panPaint == null) {
			initpanPaint();
		} else {
			panPaint.setColor(Color.parseColor(pathColor));
		}
	}

	/**
	 * Takes the current strokeWidth, so a later setPaintWidth() changes the pen only after this
	 * runs again or the mode is switched.
	 */
	private void initpanPaint() {
		// 实例化画笔
		panPaint = new Paint();
		panPaint.setAntiAlias(true);
		panPaint.setDither(true);
		panPaint.setColor(Color.parseColor(pathColor));
		panPaint.setStyle(Paint.Style.STROKE);
		panPaint.setStrokeJoin(Paint.Join.ROUND);
		panPaint.setStrokeCap(Paint.Cap.ROUND);
		panPaint.setStrokeWidth(strokeWidth);

	}

	public void prepare(boolean tag) {
		this.isPrepare = tag;
	}

	public void preparePaint() {
		mErasePath = new Path();
		initpanPaint();
	}

	/** 合成并保存结果 */
	public boolean apply() {
		if (mEraseMaskBitmap != null) {
			Bitmap result = combineImgWithMask();
			if (null != result) {
				boolean ret = saveBitmap(result);
				return ret;
			}
		}
		return false;
	}

	public void switchEraseMode(boolean erase) {
		if (panPaint == null)
			initpanPaint();
		if (erase) {
			isRubber = false;
			panPaint.setStrokeWidth(strokeWidth);
			panPaint.setXfermode(null);
		} else {
			isRubber = true;
			// The clearing pen is four times the set width, for example 3 px becomes 12 px, and
			// CLEAR makes the pixels it covers transparent.
			panPaint.setStrokeWidth(strokeWidth * 4);
			panPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		}
	}

	/**
	 * After this onDraw() and combineImgWithMask() skip drawing, since they need both bitmaps to
	 * be non-null.
	 */
	public void uninit() {
		if (null != mImgBitmap) {
			mImgBitmap.recycle();
			mImgBitmap = null;
		}

		if (null != mEraseMaskBitmap) {
			mEraseMaskBitmap.recycle();
			mEraseMaskBitmap = null;
		}
	}

	public boolean saveBitmap(Bitmap bitmap) {
		File f = new File("/sdcard/" + "out.png");
		try {
			FileOutputStream fOut = new FileOutputStream(f);
			// PNG is lossless, so the quality value 70 has no effect; file errors are printed and
			// give false.
			if (bitmap.compress(Bitmap.CompressFormat.PNG, 70, fOut)) {
				fOut.flush();
				fOut.close();
			}
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Pairs a finished stroke's path with its own paint copy so undo can redraw it exactly.
	 */
	private class DrawPath {
		public Path path;// 路径
		public Paint paint;// 画笔
	}

	public interface OnHandupListener {
		/**
		 * Gets the stroke's accepted points together with the view's w and h, the colour string
		 * and whether the clearing pen was active.
		 */
		public void onHandup(List<Point> sendPoints, int w, int h,
				String pathColor, boolean isRubber);
	}

	public void setOnHandupListener(OnHandupListener listener) {
		this.listener = listener;
	}

	public interface OnHandDownListener {
		public void onHandDown(boolean isDown);
	}

	public void setOnHandDownListener(OnHandDownListener listener) {
		this.downListener = listener;
	}

}
