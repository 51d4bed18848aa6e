package com.garlara.secret.face.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of points the finger connects into a pattern. The pattern is the joined indexes
 * of the points in the order they were touched (0 is top left, 8 bottom right), e.g. "01258".
 * Each point is drawn in one of the states of Constants.
 */
public class GestureLockView extends View {

	/** Called when the finger leaves the screen with the pattern drawn. */
	public interface OnPatternListener {
		void onPatternDrawn(String pattern);
	}

	private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
	private static final int COLOR_SELECTED = Color.parseColor("#3FA9F5");
	private static final int COLOR_WRONG = Color.parseColor("#F25B5B");

	private final int[] pointStates = new int[9];
	private final float[] pointX = new float[9];
	private final float[] pointY = new float[9];
	private final List<Integer> path = new ArrayList<Integer>();
	private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private float fingerX;
	private float fingerY;
	private boolean drawing;
	private boolean wrong;
	private OnPatternListener listener;

	public GestureLockView(Context context) {
		super(context);
		init();
	}

	public GestureLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
		clearPattern();
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, width);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float cell = Math.min(w, h) / 3f;
		radius = cell / 5f;
		for (int i = 0; i < 9; i++) {
			pointX[i] = cell * (i % 3) + cell / 2f;
			pointY[i] = cell * (i / 3) + cell / 2f;
		}
	}

	/** Shows the drawn pattern as wrong until it is cleared. */
	public void showWrong() {
		wrong = true;
		for (int index : path) {
			pointStates[index] = Constants.POINT_STATE_WRONG;
		}
		invalidate();
	}

	public void clearPattern() {
		path.clear();
		wrong = false;
		drawing = false;
		for (int i = 0; i < 9; i++) {
			pointStates[i] = Constants.POINT_STATE_NORMAL;
		}
		invalidate();
	}

	private int pointAt(float x, float y) {
		for (int i = 0; i < 9; i++) {
			float dx = x - pointX[i];
			float dy = y - pointY[i];
			if (dx * dx + dy * dy <= radius * radius * 2.25f) {
				return i;
			}
		}
		return -1;
	}

	private void touchPoint(float x, float y) {
		int index = pointAt(x, y);
		if (index >= 0 && pointStates[index] == Constants.POINT_STATE_NORMAL) {
			pointStates[index] = Constants.POINT_STATE_SELECTED;
			path.add(index);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		fingerX = event.getX();
		fingerY = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				clearPattern();
				drawing = true;
				touchPoint(fingerX, fingerY);
				break;
			case MotionEvent.ACTION_MOVE:
				touchPoint(fingerX, fingerY);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				drawing = false;
				if (!path.isEmpty() && listener != null) {
					StringBuilder pattern = new StringBuilder();
					for (int index : path) {
						pattern.append(index);
					}
					listener.onPatternDrawn(pattern.toString());
				}
				break;
			default:
				break;
		}
		invalidate();
		return true;
	}

	private int colorOf(int state) {
		switch (state) {
			case Constants.POINT_STATE_SELECTED:
				return COLOR_SELECTED;
			case Constants.POINT_STATE_WRONG:
				return COLOR_WRONG;
			default:
				return COLOR_NORMAL;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		linePaint.setColor(wrong ? COLOR_WRONG : COLOR_SELECTED);
		for (int i = 1; i < path.size(); i++) {
			int from = path.get(i - 1);
			int to = path.get(i);
			canvas.drawLine(pointX[from], pointY[from], pointX[to], pointY[to], linePaint);
		}
		if (drawing && !path.isEmpty()) {
			int last = path.get(path.size() - 1);
			canvas.drawLine(pointX[last], pointY[last], fingerX, fingerY, linePaint);
		}
		for (int i = 0; i < 9; i++) {
			pointPaint.setColor(colorOf(pointStates[i]));
			canvas.drawCircle(pointX[i], pointY[i], radius, pointPaint);
		}
	}
}
