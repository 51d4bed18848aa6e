/*
 * Draws a vertical strip of index strings supplied through setAlphas and reports which one the
 * finger is over. Each entry gets an equal slice of the view's height. onDraw centres the strings
 * in their slices and, while touching is set, paints a rounded background behind the whole strip.
 * onTouch maps the touch y to an index and calls PopListener.onLetterChanged, plus onTouchEnd when
 * the finger lifts. Nothing is drawn and touches are ignored until setAlphas receives a non-null
 * array.
 */
package com.garlara.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 使用说明<br/>
 * setAlphas()字符列表<br/>
 * 
 */
public class QuickAlphabeticBar extends View implements View.OnTouchListener {
	private Paint textPaint = null;
	private Paint backgroundPaint;
	private Path bgPath = null;
	private PathEffect cornerEffect = null;
	private float textSize = 0f;
	private String[] letters;
	/**是否正在被触摸*/
	private boolean touching = false;
	private PopListener popListener;
	private boolean touchable = true;
	/**
	 * Slice height in pixels, computed on the first draw and reused after that, as is the textSize
	 * derived from it.
	 */
	private int itemHeight = 0;
	
	public QuickAlphabeticBar(Context context) {
		super(context);
		init();
	}

	public QuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public QuickAlphabeticBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setAlphas(String[] letters){
		this.letters = letters;
	}
	
	public void setOnTouchingLetterChangedListener(
			PopListener popListener) {
		this.popListener = popListener;
	}
	
	/**
	 * When false, touches still toggle the background and call onTouchEnd but never report an
	 * index.
	 */
	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}
	
	public void init() {
		// 画字母的画笔
		textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setAntiAlias(true);

		// 画背景的画笔
		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(Color.parseColor("#40000000"));
		cornerEffect = new CornerPathEffect(10);

		// Being clickable makes the view's own onTouchEvent consume ACTION_DOWN, so MOVE and UP
		// events keep arriving even though onTouch returns false.
		this.setOnTouchListener(this);
		this.setFocusable(true);
		this.setClickable(true);
		this.setLongClickable(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(letters == null){
			return ;
		}
		int clientH = getHeight();
		int clientW = getWidth();
		// Integer division: 520 px over 26 entries gives 20 px. An empty array divides by zero
		// here.
		if (itemHeight <= 0) {
			itemHeight = clientH / letters.length;
		}
		// 画背景
		if (touching) {
			// Built once from the view size at the first touch, then reused.
			if (bgPath == null) {
				bgPath = buildBgPath();
			}
			backgroundPaint.setPathEffect(cornerEffect);
			canvas.drawPath(bgPath, backgroundPaint);
		}
		// Text is 80% of the slice height, so a 20 px slice gives 16 px text.
		if (textSize <= 0) {
			// 适应可变高度的字母栏
			textSize = itemHeight * 0.8f;
		}
		textPaint.setTextSize(textSize);

		for (int i = 0; i < letters.length; i++) {
			String word = letters[i];
			float wordWidth = textPaint.measureText(word);
			// 把字母绘在中间
			float x = clientW / 2 - wordWidth / 2;
			// Baseline at the bottom of slice i: 20, 40, 60 and so on for 20 px slices.
			float y = (float) (itemHeight * i + itemHeight);
			canvas.drawText(word, x, y, textPaint);
		}

	}

	/**
	 * 构造背景的路径<br/>
	 * 背景是圆角矩形<br/>
	 * 
	 * @return
	 */
	private Path buildBgPath() {
		int left = 0;
		int right = getWidth();
		int top = 0;
		int bottom = getHeight();

		Path path = new Path();
		path.moveTo(left, top);
		path.lineTo(right, top);
		path.lineTo(right, bottom);
		path.lineTo(left, bottom);
		path.lineTo(left, top);
		// The extra segment along the top gives the top-left corner a following segment, so the
		// CornerPathEffect rounds it like the other three.
		path.lineTo(right, top);
		return path;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(letters == null){
			return false;
		}
		int action = event.getAction();
		float y = event.getY();
		PopListener listener = popListener;
		// With 26 entries on 520 px, a y of 130 gives index 6. The cast truncates toward zero, so
		// a y slightly above the top (-5 gives -0.25) still maps to 0. A y at or past the bottom
		// gives an index that the range check below rejects.
		final int c = (int) (y / getHeight() * letters.length);
		switch (action) {
		// DOWN falls through to MOVE so the first touch shows the background at once.
		case MotionEvent.ACTION_DOWN:

		case MotionEvent.ACTION_MOVE:
			touching = true;
			invalidate();
			
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			invalidate();
			if (listener != null) {
				listener.onTouchEnd();
			}
			break;
		}
		// 应判断是否触摸在条上
		if (listener != null && touchable) {
			if (c >= 0 && c < letters.length) {
				if (listener != null && touchable) {
					listener.onLetterChanged(c);
				} 
			}
		}
		// Returning false lets the view's own onTouchEvent run as well.
		return false;
	}
	public static interface PopListener {
		public void onTouchEnd();
		public void onLetterChanged(int index);
	}
}
