/*
 * Draws into an opaque white off-screen bitmap that the view paints onto its canvas, fed from two
 * sides: touch strokes by the local player and numbered paint data that is replayed point by
 * point. Touch strokes are smoothed into quadratic curves, kept with their own paint for undo, and
 * reported to a StrokeListener on release. Incoming data goes through applyPaintData, which drops
 * anything at or below the last clear, stores each sequence in an ordered map, and starts a replay
 * or queues it behind a running one. A clear wipes the bitmap and replays every stored entry above
 * it in order.
 */
package com.garlara.module.game.Guess;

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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garlara.framework.util.DisplayUtil;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.GamePaintData;
import com.garlara.secret.entity.Point;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Interactive drawing panel for the guess game; handles user strokes and animated playback of received drawing data.
 */
public class ImageDraw extends View {
	/**
	 * Points of the stroke being replayed, copied from its GamePaintData; pointIndex and nextPoint
	 * mark the position reached within it.
	 */
	Point[] points;
	private String pathColor = "#000000";
	/**
	 * FIFO of paint data that arrived while a replay was running; animateStroke appends to it when
	 * not idle, and clear, eraseCanvas and clearToSequence empty it.
	 */
	LinkedList<GamePaintData> pendingData;
	private int proportion;
	/**
	 * Created on the constructing thread's Looper; removeCallbacksAndMessages(null) in the
	 * clearing methods cancels any pending replay step.
	 */
	Handler handler = new Handler();
	private int imageResId;
	/**
	 * True when no replay is running; animateStroke starts a replay only then and otherwise queues
	 * the data.
	 */
	boolean idle = true;
	Point nextPoint;
	int pointIndex;
	private float pathLength;
	Runnable stepTask = new PaintAnimationTask(this);
	private HandListener handListener;
	private StrokeListener strokeListener;
	/**
	 * Off-screen drawing surface sized to bounds and filled opaque white by initCanvas; every
	 * stroke and clear is drawn into it through drawCanvas.
	 */
	private Bitmap maskBitmap;
	
	/** Android Path used to draw */
	Path drawPath;
	/**
	 * Shared paint for touch and replay drawing, created lazily by createPaint; its color and
	 * eraser settings apply to whichever stroke draws next.
	 */
	private Paint drawPaint;
	private Canvas drawCanvas;
	
	/** Original image, not drawn on */
	private Bitmap resBitmap;
	
	private PathMeasure pathMeasure;
	private Stroke currentStroke;
	private int paintWidth;
	/**
	 * Points of the touch stroke in progress, starting with the ACTION_DOWN point. The same list
	 * object is passed to the StrokeListener and emptied on the next ACTION_DOWN, so a listener
	 * that keeps it must copy it.
	 */
	private List<Point> currentPoints = new ArrayList<>();
	/**
	 * Touch strokes of non-zero length, oldest first, repainted by undo; replayed data is never
	 * added here.
	 */
	private List<Stroke> strokes;
	/**
	 * Paint data by sequence number; the TreeMap keeps keys ascending so clearToSequence replays
	 * the survivors in order.
	 */
	private Map<Integer, GamePaintData> dataByIndex = new TreeMap<>();
	private boolean drawEnabled;
	private Path currentPath;
	private int viewWidth;
	private int viewHeight;
	private RectF bounds;
	private boolean eraserMode;
	private Paint currentPaint;
	private GamePaintData currentData;
	float lastX;
	float lastY;
	/**
	 * Highest sequence number covered by a clear; data numbered at or below it is ignored. clear
	 * resets it to 0.
	 */
	private int clearedSequence;
	/**
	 * Minimum change in pixels along x or y before a move adds a curve segment.
	 */
	private static final float MIN_MOVE_DISTANCE = 4;
    private String label;
	private Thread animationThread;

	/**
     * Constructor
     *
     * @param context Application context
     */
    public ImageDraw(Context context) {
        // Without dimensions this constructor never calls initCanvas, so the mask, the drawing
        // canvas and the stroke list stay null.
        super(context);
        imageResId = R.drawable.ic_launcher;
        paintWidth = DisplayUtil.dip2px(getContext(), 3.0F);
        proportion = 30;
		loadResourceBitmap();
    }

    /**
     * Constructor with dimensions and image resource ID
     *
     * @param context Application context
     * @param width Width in pixels
     * @param height Height in pixels
     * @param resId Resource ID for the image
     */
    public ImageDraw(Context context, int width, int height, int resId) {
        super(context);
        imageResId = R.drawable.ic_launcher;
        paintWidth = DisplayUtil.dip2px(getContext(), 3.0F);
        proportion = 30;
        imageResId = resId;
		loadResourceBitmap();

		viewWidth = width;
		viewHeight = height;
		bounds = new RectF(0, 0, viewWidth, viewHeight);

		initCanvas();
    }

    /**
     * Constructor with dimensions and label
     *
     * @param context Application context
     * @param width Width in pixels
     * @param height Height in pixels
     * @param label Label text
     * @param resId Resource ID for the image
     */
    public ImageDraw(Context context, int width, int height, String label, int resId) {
        super(context);
        imageResId = R.drawable.ic_launcher;
        paintWidth = DisplayUtil.dip2px(getContext(), 3.0F);
        proportion = 30;
        imageResId = resId;
        this.label = label;
		loadResourceBitmap();

		viewWidth = width;
		viewHeight = height;
		bounds = new RectF(0, 0, viewWidth, viewHeight);

		initCanvas();
	}

    /**
     * Constructor with dimensions
     *
     * @param context Application context
     * @param width Width in pixels
     * @param height Height in pixels
     */
    public ImageDraw(Context context, int width, int height) {
        super(context);
        imageResId = R.drawable.ic_launcher;
        paintWidth = DisplayUtil.dip2px(getContext(), 3.0F);
        proportion = 30;
		loadResourceBitmap();

		viewWidth = width;
		viewHeight = height;
		bounds = new RectF(0, 0, viewWidth, viewHeight);

		initCanvas();
    }
	
    /**
     * Constructor for XML inflation
     *
     * @param context Application context
     * @param attrs XML attributes
     */
	public ImageDraw(Context context, AttributeSet attrs) {
		super(context, attrs);

        imageResId = R.drawable.ic_launcher;
        paintWidth = DisplayUtil.dip2px(getContext(), 3.0F);
        proportion = 30;
		loadResourceBitmap();

		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("layout_height".equals(attrs.getAttributeName(i))) {
				String heightString = attrs.getAttributeValue(i);
			} else if ("layout_width".equals(attrs.getAttributeName(i))) {
				String widthString = attrs.getAttributeValue(i);
			}
		}

		// Width and height both come from UserSession.displayWidth, so the view is square.
		viewHeight = viewWidth = UserSession.displayWidth;
		bounds = new RectF(0, 0, viewWidth, viewHeight);

		initCanvas();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
    /**
     * Set paint width
     *
     * @param paintWidth Width in pixels
     */
	public void setPaintWidth(int paintWidth) {
		this.paintWidth = paintWidth;
	}
	
    /**
     * Set proportion
     *
     * @param proportion Proportion value
     */
	public void setProportion(int proportion) {
		this.proportion = proportion;
	}

    /**
     * Load resource bitmap from resources
     *
     * @return true if loaded successfully
     */
	private boolean loadResourceBitmap() {
		boolean pass = false;
		
		// Besides decoding, this creates pendingData and pathMeasure, so every constructor must
		// call it before anything touches them.
		pendingData = new LinkedList<GamePaintData>();

		pathMeasure = new PathMeasure();

		Resources res = getContext().getResources();

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the size, so a large image can be subsampled before it is
		// loaded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, imageResId, options);
		if (options.outHeight > 0) {
			// An image over 1000 px on its longer side is sampled down by longer/1000 + 1; for
			// 2500x1200 that is 2500/1000 + 1 = 3. A side of exactly 1000 is not sampled.
			if (1000 < options.outWidth || 1000 < options.outHeight) {
				if (options.outWidth > options.outHeight) {
					options.inSampleSize = options.outWidth / 1000 + 1;
				} else {
					options.inSampleSize = options.outHeight / 1000 + 1;
				}
			}
			options.inJustDecodeBounds = false;
			try {
				resBitmap = BitmapFactory.decodeResource(res, imageResId, options);
				if (resBitmap != null) {
					pass = true;
				} else {
					pass = false;
				}
			} catch (Exception e) {
				pass = false;
			}
		} else {
			// A resource whose height cannot be read is not decoded and resBitmap stays null,
			// which makes onDraw and captureBitmap draw nothing.
			return pass;
		}
		return pass;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// maskBitmap exists only after initCanvas ran with bounds set, so views built without
		// dimensions skip the draw below.
		if (resBitmap != null && maskBitmap != null) {
			Paint paint = new Paint();

			// The mask is drawn into a layer that starts empty, where XOR leaves it unchanged, and
			// restoreToCount composites it onto the view. resBitmap is never drawn here; it only
			// has to be non-null.
			int saveCount = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, null, Canvas.MATRIX_SAVE_FLAG |
					Canvas.CLIP_SAVE_FLAG |
					Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
					Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
					Canvas.CLIP_TO_LAYER_SAVE_FLAG);

			//Draw the mask
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
			canvas.drawBitmap(maskBitmap, new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()), bounds, paint);
			paint.setXfermode(null);

			canvas.restoreToCount(saveCount);
		}
	}
	
	/**
	 * Capture current drawing as bitmap
	 *
	 * @return Captured bitmap, or null if error
	 */
	public Bitmap captureBitmap() {
		Bitmap bmp = null;

		if (resBitmap != null && maskBitmap != null) {
			Paint paint = new Paint();
			// The copy has the size of bounds and starts fully transparent, then gets the mask
			// drawn the same way as in onDraw.
			bmp = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
			bmp.eraseColor(0);

			Canvas cvs = new Canvas(bmp);

			int saveCount = cvs.saveLayer(0, 0, bounds.width(), bounds.height(), null, Canvas.MATRIX_SAVE_FLAG |
					Canvas.CLIP_SAVE_FLAG |
					Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
					Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
					Canvas.CLIP_TO_LAYER_SAVE_FLAG);

			//Draw the mask
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
			cvs.drawBitmap(maskBitmap, new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()), new RectF(0,
					0, bounds.width(), bounds.height()), paint);
			paint.setXfermode(null);

			cvs.restoreToCount(saveCount);
			cvs.save(Canvas.MATRIX_SAVE_FLAG |
					Canvas.CLIP_SAVE_FLAG |
					Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
					Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
					Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			cvs.restore();
		}
		return bmp;
	}
	
	/**
	 * Full reset for a new drawing: cancels pending replay steps, drops queued data, marks the
	 * view idle and sets clearedSequence to 0, so sequence numbers from 1 upward are accepted
	 * again.
	 */
	public void clear() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (pendingData.size() > 0) {
			pendingData.clear();
		}
		idle = true;
		clearedSequence = 0;
		Paint paint = new Paint();
		// CLEAR makes every pixel transparent, so after this the white fill from initCanvas is
		// gone as well.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		drawCanvas.drawPaint(paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		invalidate();
		// Undo history goes too, so undo after clear does nothing.
		strokes.clear();
	}
	
	/**
	 * Wipes the bitmap and cancels replay like clear, but keeps strokes, idle and clearedSequence;
	 * undo relies on this to empty the canvas before repainting its remaining strokes.
	 */
	public void eraseCanvas() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (pendingData.size() > 0) {
			pendingData.clear();
		}
		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		drawCanvas.drawPaint(paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		invalidate();
	}
	
	/**
	 * Entry point for numbered paint data, synchronized with clearToSequence, which calls back
	 * into it for each stored entry. A clear flag of 1 wipes up to i; other data is stored under i
	 * if the number is new, its bgColor becomes the pen color, and its points, if any, are
	 * replayed. With clearedSequence 5, data numbered 3 is dropped and data numbered 7 is
	 * accepted.
	 */
	public synchronized void applyPaintData(GamePaintData data, int i) {
		if (i <= clearedSequence) {
			return;
		}
		
		if (data != null) {
			if (data.getClear() == 1) {
				clearToSequence(i);
			} else {
				// A repeated number keeps the first data in the map, but the repeat is still
				// recolored and replayed below.
				if (!dataByIndex.containsKey(i)) {
					dataByIndex.put(i, data);
				}
				if (!TextUtils.isEmpty(data.getBgColor())) {					
					// bgColor is used as the stroke color; Color.parseColor throws
					// IllegalArgumentException for a string it cannot parse.
					setPathColor(data.getBgColor());
				}
				if (data.getPoints() != null && data.getPoints().size() > 0) {
					animateStroke(data);
				}
			}
		}
	}
	
	/**
	 * Handles a clear numbered i: stored data up to i is dropped, the canvas and queue are reset,
	 * then every stored entry above i is applied again in ascending order. With entries 3, 6 and 9
	 * and a clear at 6, entries 3 and 6 go, clearedSequence becomes 6 and entry 9 is replayed.
	 */
	public synchronized void clearToSequence(int i) {
		if (i <= clearedSequence) {
			return;
		}
		// Set before the replay loop, so the re-applied entries, all above i, pass the check in
		// applyPaintData.
		clearedSequence = i;
		
		Iterator<Map.Entry<Integer, GamePaintData>> iterator = dataByIndex.entrySet().iterator();
		// Every stored entry at or below the clear is removed.
		while (iterator.hasNext()) {
			if (iterator.next().getKey() <= clearedSequence) {
				iterator.remove();
			}
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (pendingData.size() > 0) {
			pendingData.clear();
		}
		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		drawCanvas.drawPaint(paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		invalidate();
		strokes.clear();
		idle = true;
		// All remaining stored entries are applied in sequence order.
		if (dataByIndex.size() > 0) {
			// Stored entries never carry the clear flag, since applyPaintData does not store clear
			// data. This loop therefore starts the first replay, queues the rest in pendingData,
			// and never changes the map while iterating it.
			for (Map.Entry<Integer, GamePaintData> entry : dataByIndex.entrySet()) {
				applyPaintData(entry.getValue(), entry.getKey());
			}
		}
	}

	/**
	 * Starts replaying data's points if idle, otherwise appends data to pendingData;
	 * applyPaintData calls it only with at least one point. drawPath is created only by resetPath,
	 * so resetPath must have run before the first replay.
	 */
	void animateStroke(GamePaintData data) {
		if (idle) {
			idle = false;
			currentData = data;
			points = data.getPoints().toArray(new Point[0]);
			pointIndex = 0;
			drawPath.reset();
			Point point = points[pointIndex];
			drawPath.moveTo(point.x, point.y);
			lastX = point.x;
			lastY = point.y;
			invalidate();
			pointIndex++;
			// A single-point stroke only moves the path and schedules no step, so its replay ends
			// here and the next pending stroke starts.
			if (pointIndex < points.length) {
				nextPoint = points[pointIndex];
				// The remaining points are handled by stepTask, posted 5 ms later with pointIndex
				// 1 and nextPoint at the second point; idle stays false until something sets it
				// true again.
				handler.postDelayed(stepTask, 5);
			} else {
				idle = true;
				if (pendingData.size() > 0) {
					animateStroke(pendingData.pollFirst());
				}
			}
		} else {
			pendingData.addLast(data);
		}
	}
	
	/**
	 * Draws drawPath onto the bitmap with the pen or eraser chosen by the data being replayed.
	 * isRubber 1 passes false, which setEraserMode treats as eraser on; any other value selects
	 * the normal pen.
	 */
	final void drawCurrentPath() {
		if (currentData.getIsRubber() == 1) {
			setEraserMode(false);
		} else {
			setEraserMode(true);
		}
		drawCanvas.drawPath(drawPath, drawPaint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ACTION_DOWN copies drawPaint, so a paint must already exist through resetPath,
		// setPathColor or setEraserMode.
		if (drawEnabled) {
			float touchX = 0, touchY = 0;
			
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				currentStroke = new Stroke();
				currentPath = new Path();
				// Each stroke gets its own Paint copy, so undo later redraws it with the color and
				// eraser settings it had, whatever drawPaint has become since.
				currentPaint = new Paint(drawPaint);
				currentStroke.path = currentPath;
				currentStroke.paint = currentPaint;
				// Coordinates are stored relative to the top-left corner of bounds.
				touchX = event.getX() - bounds.left;
				touchY = event.getY() - bounds.top;
				currentPath.reset();
				currentPath.moveTo(touchX, touchY);
				lastX = touchX;
				lastY = touchY;
				invalidate();
				
				currentPoints.clear();
				Point point = new Point(lastX, lastY);
				currentPoints.add(point);

				if (handListener != null) {
					handListener.onHandChanged(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				touchX = event.getX() - bounds.left;
				touchY = event.getY() - bounds.top;
				float mx = Math.abs(touchX - lastX);
				float my = Math.abs(touchY - lastY);
				// Moves under 4 px on both axes are skipped without updating lastX/lastY, so small
				// moves add up until one axis passes the threshold.
				if (mx >= MIN_MOVE_DISTANCE || my >= MIN_MOVE_DISTANCE) {
					// The previous point is the control point and the midpoint to the new touch is
					// the end point, which smooths the line. From last (10,10) to touch (20,14),
					// mx is 10, so quadTo(10,10, 15,12) is added and last becomes (20,14).
					currentPath.quadTo(lastX, lastY,
							(touchX + lastX) / 2, (touchY + lastY) / 2);
					lastX = touchX;
					lastY = touchY;
					// The whole path so far is redrawn onto the bitmap on each accepted move.
					drawCanvas.drawPath(currentPath, drawPaint);
					point = new Point(lastX, lastY);
					currentPoints.add(point);
				}
				
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// The line to the last accepted point closes the gap left by the midpoint end of
				// the final curve.
				currentPath.lineTo(lastX, lastY);
				drawCanvas.drawPath(currentPath, drawPaint);

				pathMeasure.setPath(currentPath, false);
				pathLength = pathMeasure.getLength();
				// A tap with no accepted move has zero length, so it is neither kept for undo nor
				// reported to the listener.
				if (pathLength > 0) {
					strokes.add(currentStroke);
					if (strokeListener != null) {
						strokeListener.onStrokeFinished(currentPoints, viewWidth, viewHeight, pathColor, eraserMode);
					}
				}
				
				invalidate();
				break;
			default:
				break;
			}
		}
		// Returning true for every event keeps the gesture with this view even while drawing is
		// disabled.
		return true;
	}
	
	/**
	 * Removes the newest touch stroke, wipes the bitmap and repaints the rest with their own
	 * paints. Only touch strokes are in the list, so replayed strokes are wiped and not repainted,
	 * and eraseCanvas also cancels any replay in progress.
	 */
	public void undo() {
		if (strokes.size() > 0) {
			strokes.remove(strokes.size() - 1);
			eraseCanvas();
			for (Stroke stroke : strokes) {
				drawCanvas.drawPath(stroke.path, stroke.paint);
			}
			invalidate();
		}
	}
	
	private void initCanvas() {
		pathLength = 0;
		if (bounds != null) {
			int width = (int) bounds.width();
			int height = (int) bounds.height();
			// The mask is created only once and filled opaque white.
			if (this.maskBitmap == null) {
				this.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				this.maskBitmap.eraseColor(0xffffffff);
			}
		}
		if (maskBitmap != null) {
			drawCanvas = new Canvas(maskBitmap);
		}
		strokes = new ArrayList<>();
	}
	
	/**
	 * Stores the color string and applies it to drawPaint, or creates the paint with it if none
	 * exists; strokes already drawn keep their color.
	 */
	public void setPathColor(String pathColor) {
		this.pathColor = pathColor;
		if (drawPaint == null) {
			createPaint();
		} else {
			drawPaint.setColor(Color.parseColor(pathColor));
		}
	}
	
	/**
	 * Replaces drawPaint with a new pen paint built from pathColor and paintWidth; the new paint
	 * has no xfermode, so any eraser setting is lost.
	 */
	private void createPaint() {
		drawPaint = new Paint();
		drawPaint.setAntiAlias(true); 			// 设置非锯齿
		drawPaint.setDither(true);				// 设置有抖动
		drawPaint.setColor(Color.parseColor(pathColor));		// 画笔颜色
		drawPaint.setStyle(Paint.Style.STROKE); // 空心
		drawPaint.setStrokeJoin(Paint.Join.ROUND); 	// 风格为圆弧
		drawPaint.setStrokeCap(Paint.Cap.ROUND);    //圆头
		drawPaint.setStrokeWidth(paintWidth);       //宽度
	}
	
	private Paint getpanPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);                   // 设置非锯齿
		paint.setDither(true);                      //  设置有抖动
		paint.setColor(Color.parseColor(pathColor));            // 画笔颜色
		paint.setStyle(Paint.Style.STROKE);         // 空心
		paint.setStrokeJoin(Paint.Join.ROUND);      //设置风格为圆弧
		paint.setStrokeCap(Paint.Cap.ROUND);        // 圆头
		paint.setStrokeWidth(paintWidth);           // 宽度
		return paint;
	}
	
	public void setDrawEnabled(boolean drawEnabled) {
		this.drawEnabled = drawEnabled;
	}
	
	/**
	 * Reset path for new drawing
	 */
	public void resetPath() {
		drawPath = new Path();
		createPaint();
	}
	
	/**
	 * Save current drawing as bitmap
	 *
	 * @return true if saved successfully
	 */
	public boolean saveDrawing() {
		// Returns false when there is no mask, otherwise the result of saveBitmap for a capture of
		// it.
		boolean result = false;
		if (maskBitmap != null) {
			Bitmap bmp = captureBitmap();
			if (bmp != null) {
				result = saveBitmap(bmp);
			}
		}
		return result;
	}
	
	/**
	 * Switch between the normal pen and eraser mode
	 *
	 * @param erase false to enable eraser mode, true for the normal pen
	 */
	public void setEraserMode(boolean erase) {
		// The parameter meaning is inverted: true selects the pen at paintWidth with no xfermode,
		// false the eraser at four times the width with CLEAR, so paintWidth 9 gives a 36 px
		// eraser. eraserMode holds the opposite of the argument and is reported with each finished
		// touch stroke.
		if (drawPaint == null) {
			createPaint();
		}
		if (erase) {
			eraserMode = false;
			drawPaint.setStrokeWidth(paintWidth);
			drawPaint.setXfermode(null);
		} else {
			eraserMode = true;
			drawPaint.setStrokeWidth(paintWidth * 4);
			drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		}
	}
	
	/**
	 * Afterwards onDraw and captureBitmap draw nothing, because both bitmaps are null.
	 */
	public void recycleBitmaps() {
		if (resBitmap != null) {
			resBitmap.recycle();
			resBitmap = null;
		}
		if (maskBitmap != null) {
			maskBitmap.recycle();
			maskBitmap = null;
		}
	}
	
	public boolean saveBitmap(Bitmap bmp) {
		// Always writes the same file, out.png under /sdcard, replacing earlier output; PNG is
		// lossless, so the quality value 70 has no effect.
		File file = new File("/sdcard/" + "out" + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			if (bmp.compress(Bitmap.CompressFormat.PNG, 70, out)) {
				out.flush();
				out.close();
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
	 * Pairs a touch stroke's path with its own paint so undo can redraw it exactly.
	 */
	private class Stroke {
		public Path path;
		public Paint paint;
	}
	
	/**
	 * Callback when hand is down/up
	 */
	public interface HandListener {
		/**
		 * Called with true on each ACTION_DOWN while drawing is enabled.
		 */
		void onHandChanged(boolean isDown);
	}
	
	/**
	 * Callback when stroke is finished
	 */
	public interface StrokeListener {
		/**
		 * Receives the stroke's points, the view size, the current color string and whether eraser
		 * mode is on.
		 */
		void onStrokeFinished(List<Point> points, int width, int height, String bgColor, boolean isRubber);
	}

	/**
	 * Registers the listener called on ACTION_UP for touch strokes of non-zero length.
	 */
	public void setOnHandupListener(StrokeListener listener) {
		strokeListener = listener;
	}

	public void setOnHandDownListener(HandListener listener) {
		handListener = listener;
	}
}
