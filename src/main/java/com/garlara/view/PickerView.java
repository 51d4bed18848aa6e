package com.garlara.view;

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
 * Wheel picker for a list of texts: the chosen text stands large in the middle, its neighbours
 * smaller and fainter above and below. Dragging turns the wheel; on release it settles on the
 * nearest text.
 */
public class PickerView extends View {

    /** Rows shown above and below the chosen one. */
    private static final int SIDE_ROWS = 2;
    private static final float MAX_TEXT_SP = 22f;
    private static final float MIN_TEXT_SP = 14f;

    private final List<String> data = new ArrayList<String>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentPosition;
    /** How far the wheel has been dragged from the chosen row, in pixels. */
    private float moveLen;
    private float lastY;
    private final float scaledDensity;
    private int selectedColor = Color.parseColor("#333333");

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        currentPosition = 0;
        moveLen = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public String getCurrentText() {
        return data.isEmpty() ? null : data.get(currentPosition);
    }

    public void setSelected(int position) {
        if (position >= 0 && position < data.size()) {
            currentPosition = position;
            moveLen = 0;
            invalidate();
        }
    }

    private float rowHeight() {
        return MAX_TEXT_SP * scaledDensity * 1.8f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minHeight = (int) (rowHeight() * (2 * SIDE_ROWS + 1));
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (120 * scaledDensity) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        for (int offset = -SIDE_ROWS - 1; offset <= SIDE_ROWS + 1; offset++) {
            int index = currentPosition + offset;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + offset * row + moveLen;
            // Size and opacity fall off with the distance from the middle.
            float distance = Math.min(1f, Math.abs(y - centerY) / (row * (SIDE_ROWS + 1)));
            float size = MAX_TEXT_SP - (MAX_TEXT_SP - MIN_TEXT_SP) * distance;
            paint.setTextSize(size * scaledDensity);
            paint.setColor(selectedColor);
            paint.setAlpha((int) (255 * (1 - distance * 0.8f)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(data.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // A drag past half a row moves the choice on, within the list.
                while (moveLen > row / 2 && currentPosition > 0) {
                    moveLen -= row;
                    currentPosition--;
                }
                while (moveLen < -row / 2 && currentPosition < data.size() - 1) {
                    moveLen += row;
                    currentPosition++;
                }
                moveLen = Math.max(-row / 2, Math.min(row / 2, moveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveLen = 0;
                invalidate();
                break;
        }
        return true;
    }
}
