/*
 * Draws the digits 1 to 10, 18 degrees apart, along half of a circle, and lets a drag around the
 * view's center rotate them, with the digit at a fixed selection point drawn larger. A single
 * offset holds the rotation. setScore and each drag step go through setOffset, which clamps the
 * offset and redraws, and both onDraw and getScore derive their results from it. When touch is
 * enabled, each drag step past a distance threshold moves the offset by one. Lifting the finger
 * after at least one step passes getScore to the OnRotateFinishListener.
 */
package com.garlara.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.garlara.secret.ResourceIds;

public class CircleNumberView extends View {
    private Paint mPaintText;

    private OnRotateFinishListener listener;
    private int circleCenter;
    private int circleWidth;
    private Paint paint;

    private int radius;
    /**
     * Nothing in this class assigns this field again, and setScore declares a local with the same
     * name, so the selected index is always 4 - offset.
     */
    private int checkedScore = 5;
    private int textColor;
    private float textSize;
    private float checkedTextSize = 65;
    private float roundWidth;
    private float customCheckedTextSize = 120;
    private boolean isLeft = true;
    private boolean touchEnable = false;

    /**
     * Rotation counted in 18-degree steps, kept within -5..4 by setOffset.
     */
    private int offset = 0;

    public CircleNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by position in the CircleNumber styleable: 0 ring stroke width, 1
        // diameter, 2 text color, 3 normal text size, 4 selected text size, 5 layout side, 6 touch
        // rotation.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CircleNumber);

        circleWidth = a.getDimensionPixelOffset(1, getDpValue(180));
        textColor = a.getColor(2, 0xFF999999);
        roundWidth = a.getDimension(0, 40);

        textSize = a.getDimension(3, getDpValue(12));
        checkedTextSize = a.getDimension(4, getDpValue(28));

        isLeft = a.getBoolean(5, true);
        touchEnable = a.getBoolean(6, false);

        initView();

        a.recycle();
    }

    public void initView() {
        // Takes one selected-text size off the radius so the large digit stays inside the width;
        // for example, a 540 px width with 84 px selected text gives 270 - 84 = 186.
        circleCenter = (int) (circleWidth / 2 - checkedTextSize);
        radius = circleCenter;
        mPaintText = new Paint();
        mPaintText.setColor(textColor);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTextSize(textSize);
        mPaintText.setAntiAlias(true);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);

        if (touchEnable) {
            // The empty listener makes the view clickable, so super.onTouchEvent consumes the down
            // event and the view keeps getting the MOVE and UP events of the drag.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                }
            });
        }
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
        if (enable) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                }
            });
        } else {
            setOnClickListener(null);
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isLeft) {
            for (int i = 0; i < 10; i++) {
                canvas.save();
                // Digit i sits at -81 + 18*(offset+i) degrees. With offset 0, digit 1 is at -81
                // (bottom of the right half) and digit 10 is at 81 (top). The selected index 4 -
                // offset always lands at -9 degrees, so rotating moves the digits past a fixed
                // highlight.
                float angle = (float) ((-81 + 18 * (offset + i)) * Math.PI / 180);
                float x = (float) (radius + radius * Math.cos(angle)) + checkedTextSize;
                // sin(PI + angle) equals -sin(angle), which flips to screen y that grows downward.
                // Adding checkedTextSize shifts the drawing by the margin taken off the radius.
                float y = (float) (radius + radius * Math.sin(Math.PI + angle)) + checkedTextSize;
                if (i == checkedScore - 1 - offset) {
                    mPaintText.setTextSize(checkedTextSize);
                } else {
                    mPaintText.setTextSize(textSize);
                }
                canvas.drawText(String.valueOf(i + 1), x, y, mPaintText);
                canvas.restore();
            }
        } else {
            for (int i = 0; i < 10; i++) {
                canvas.save();
                // Mirror layout: digit i sits at 99 + 18*(i+1+offset) degrees, so with offset 0
                // digit 1 is at 117 (upper left) and digit 10 is at 279 (bottom). The selected
                // index always lands at 189 degrees.
                float angle = (float) ((99 + 18 * (i + 1 + offset)) * Math.PI / 180);
                float x = (float) (radius + radius * Math.cos(angle)) + checkedTextSize;
                float y = (float) (radius + radius * Math.sin(Math.PI + angle)) + checkedTextSize;
                if (i == checkedScore - 1 - offset) {
                    mPaintText.setTextSize(checkedTextSize);
                } else {
                    mPaintText.setTextSize(textSize);
                }
                canvas.drawText(String.valueOf(i + 1), x, y, mPaintText);
                canvas.restore();
            }
        }
    }

    /**
     * Raw screen point from which the next rotation step is measured; range is the pixel distance
     * needed on either axis before a step is taken.
     */
    float lastTouchX = 0, lastTouchY = 0;
    float range = 40;
    private float cx = 0, cy = 0;
    /**
     * Set once the current gesture has produced at least one step, so a plain tap reports nothing.
     */
    private boolean isInCircle = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        getCenter();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                // Each move past 40 px turns the dial by one digit, and smaller jitter is ignored.
                // The reference point advances only when a step is taken.
                if (Math.abs(x - lastTouchX) > range || Math.abs(y - lastTouchY) > range) {
                    isInCircle = true;
                    float angle = calculateAngle(x, y);

                    // The sign of the angle between the old and new rays gives the turn direction.
                    // The two layouts map that sign to opposite offset changes, and an angle of
                    // exactly 0 goes to the else branch.
                    if (angle > 0) {
                        if (isLeft) {
                            changeOffset(-1);
                        } else {
                            changeOffset(1);
                        }
                    } else {
                        if (isLeft) {
                            changeOffset(1);
                        } else {
                            changeOffset(-1);
                        }
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isInCircle) {
                    isInCircle = false;
                    if (listener != null) {
                        listener.onRotateFinish(getScore());
                    }
                }
                lastTouchX = 0;
                lastTouchY = 0;
                break;
        }
        return super.onTouchEvent(event);
    }

    private float calculateAngle(float x, float y) {
        // k0 and k1 are the slopes of the lines from the center to the previous and current
        // points. atan((k1-k0)/(1+k0*k1)) is the angle between those lines, in (-PI/2, PI/2); for
        // example, slopes 0 and 1 give PI/4.
        float k0 = (lastTouchY - cy) / (lastTouchX - cx);
        float k1 = (y - cy) / (x - cx);
        return (float) Math.atan((float) ((k1 - k0) / (k0 * k1 + 1.0)));
    }

    private void getCenter() {
        // Zero on both axes means not yet computed, so the center is taken once, at the first
        // touch.
        if (cx == 0 && cy == 0) {
            measure(0, 0);
            int[] location = new int[2];
            getLocationOnScreen(location);
            cx = location[0] + getWidth() / 2;
            cy = location[1] + getHeight() / 2;
        }
    }

    /**
     * Index of the highlighted digit, 0..9 under the offset clamp, one less than the digit shown;
     * with offset 0 it is 4, which is digit 5.
     */
    public int getScore() {
        return checkedScore - 1 - offset;
    }

    /**
     * Selects digit ceil(score). For example, 7 gives local 3, offset -2 and getScore 6 (digit 7),
     * and 7.2 gives digit 8. Values outside 1..10 are clamped by setOffset.
     */
    public void setScore(float score) {
        int checkedScore = 10 - (int) Math.ceil(score);
        setOffset(checkedScore - 5);
    }

    private int getDpValue(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    private void setOffset(int offset) {
        this.offset = offset;
        // The range -5..4 keeps the selected index 4 - offset within 0..9, and the redraw happens
        // whether or not the value was clamped.
        if (this.offset < -5) {
            this.offset = -5;
        }
        if (this.offset > 4) {
            this.offset = 4;
        }
        invalidate();
    }

    private void changeOffset(int step) {
        setOffset(offset + step);
    }

    public interface OnRotateFinishListener {
        void onRotateFinish(int score);
    }

    public void setOnRotateFinishListener(OnRotateFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On DOWN and MOVE the parent is asked not to intercept, so a scrolling container does not
        // take over the drag.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchEnable) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchEnable) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        return super.dispatchTouchEvent(event);
    }
}
