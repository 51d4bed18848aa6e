package com.garlara.view.Rhythm;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.garlara.secret.R;

/**
 * Strip of keys from a RhythmAdapter that works like a keyboard for switching pages: the keys
 * rest a little lowered, the chosen one stands up. Sliding a finger along the strip lifts the key
 * under it; lifting the finger chooses that key and tells the listener. A strip wider than the
 * screen scrolls so that the chosen key is in view.
 */
public class RhythmLayout extends HorizontalScrollView {

    public interface IRhythmItemListener {
        void onSelected(int index);
    }

    /** Keys that fit on the screen's width. */
    private static final int ITEMS_PER_SCREEN = 7;

    private final LinearLayout container;
    private final Handler handler = new Handler();
    private RhythmAdapter adapter;
    private IRhythmItemListener rhythmListener;
    private final float itemWidth;
    private final int itemDownOffset;
    private int currentPosition = -1;
    private int touchedPosition = -1;
    private int scrollStartDelayTime = 0;

    public RhythmLayout(Context context) {
        this(context, null);
    }

    public RhythmLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemWidth = context.getResources().getDisplayMetrics().widthPixels / (float) ITEMS_PER_SCREEN;
        itemDownOffset = context.getResources().getDimensionPixelSize(R.dimen.rhythm_item_height_up);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        container.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public float getRhythmItemWidth() {
        return itemWidth;
    }

    public void setRhythmListener(IRhythmItemListener listener) {
        this.rhythmListener = listener;
    }

    /**
     * Delay, in ms, before the strip scrolls to a newly chosen key.
     */
    public void setScrollRhythmStartDelayTime(int delay) {
        this.scrollStartDelayTime = delay;
    }

    public void setAdapter(RhythmAdapter adapter) {
        this.adapter = adapter;
        adapter.setItemWidth(itemWidth);
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, container);
            container.addView(item, new LinearLayout.LayoutParams((int) itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        currentPosition = -1;
    }

    /**
     * Stands the key at the position up, lowers the others and scrolls it into view.
     */
    public void showRhythmAtPosition(int position) {
        if (position < 0 || position >= container.getChildCount()) {
            return;
        }
        currentPosition = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            AnimatorUtils.showUpAndDownBounce(container.getChildAt(i), i == position ? 0 : itemDownOffset, 200, true, i == position);
        }
        scrollToPosition(position);
    }

    private void scrollToPosition(final int position) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Keeps the chosen key in the middle where the strip is long enough.
                int target = (int) (position * itemWidth + itemWidth / 2 - getWidth() / 2f);
                int max = Math.max(0, container.getWidth() - getWidth());
                AnimatorUtils.moveScrollViewToX(RhythmLayout.this, Math.max(0, Math.min(max, target)), 300, 0, true);
            }
        }, scrollStartDelayTime);
    }

    private int positionAt(float x) {
        float inContainer = x + getScrollX() - container.getLeft();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (inContainer >= child.getLeft() && inContainer < child.getRight()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || container.getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                int position = positionAt(ev.getX());
                if (position != touchedPosition) {
                    // The key under the finger rises; the one it left goes back down unless chosen.
                    if (touchedPosition >= 0 && touchedPosition != currentPosition) {
                        AnimatorUtils.showUpAndDownBounce(container.getChildAt(touchedPosition), itemDownOffset, 150, true, false);
                    }
                    if (position >= 0) {
                        AnimatorUtils.showUpAndDownBounce(container.getChildAt(position), 0, 150, true, false);
                    }
                    touchedPosition = position;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                int position = positionAt(ev.getX());
                touchedPosition = -1;
                if (position >= 0) {
                    showRhythmAtPosition(position);
                    if (rhythmListener != null) {
                        rhythmListener.onSelected(position);
                    }
                } else if (currentPosition >= 0) {
                    showRhythmAtPosition(currentPosition);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                touchedPosition = -1;
                if (currentPosition >= 0) {
                    showRhythmAtPosition(currentPosition);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The strip handles every touch itself, so the keys' own views never take it.
        return true;
    }
}
