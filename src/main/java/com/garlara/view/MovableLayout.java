/*
 * Lets the user drag this RelativeLayout: each move lays it out at the last finger position minus
 * the grab offset, and release pushes it back inside screenW by screenH on each axis where it
 * fits. A press that ends within 10 px of where it began goes to the superclass for normal click
 * handling; other gestures are consumed here.
 */
package com.garlara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MovableLayout extends RelativeLayout {
    /** Indicates that any drag operation has stopped. */
    static final int NONE = 0;

    /** Indicates an expected swipe. */
    static final int DRAG = 1;

    /**
     * DRAG from ACTION_DOWN until ACTION_UP or a second pointer lifts; moves are applied only
     * while in DRAG.
     */
    private int mode = NONE;
    private int down_x;
    private int down_y;
    private int stop_x;
    private int stop_y;
    private int start_x;
    private int start_y;
    /**
     * Set only by the three-argument constructor; the other constructors leave both at 0, and
     * release still uses them as bounds.
     */
    private int screenW, screenH;// 屏幕分辨率
    /**
     * True when the last release was within 10 px of its press. It is checked on every event, so
     * DOWN and MOVE return according to the previous gesture's result, which is false before any
     * release.
     */
    private boolean isMoved;

    public MovableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovableLayout(Context context) {
        super(context);
    }

    public MovableLayout(Context context, int w, int h) {
        super(context);
        setPadding(0, 0, 0, 0);
        this.screenW = w;
        this.screenH = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 主点按下
            case MotionEvent.ACTION_DOWN:
                down_x = rawX;
                down_y = rawY;
                mode = DRAG;
                stop_x = (int) event.getRawX();
                stop_y = (int) event.getRawY();
                start_x = (int) event.getX();
                // Grab offset from the view's left and top edges; e.g. raw Y 500 on a view with
                // top 400 gives start_y 100.
                start_y = stop_y - this.getTop();
                break;
            // 拖动
            case MotionEvent.ACTION_MOVE:
                // Places the view from the previous raw point, so it trails the finger by one
                // event; the step is taken only if the new left and top lie within 88 and 85 px of
                // the current ones.
                if (mode == DRAG
                        && Math.abs((stop_x - start_x) - this.getLeft()) < 88
                        && Math.abs((stop_y - start_y) - this.getTop()) < 85) {
                    // 设置位置
                    this.setPosition(stop_x - start_x, stop_y - start_y, stop_x
                            + this.getWidth() - start_x, stop_y - start_y
                            + this.getHeight());
                    stop_x = (int) event.getRawX();
                    stop_y = (int) event.getRawY();
                }
                break;
            // 主点松开
            case MotionEvent.ACTION_UP:
                // A view taller than screenH with its top at or below 0 stays put; otherwise a
                // negative top moves to 0, or an overhanging bottom moves up to screenH.
                if (this.getHeight() > screenH && this.getTop() >= 0) {

                } else {
                    if (this.getTop() < 0) {
                        this.layout(this.getLeft(), 0, this.getRight(),
                                this.getHeight() - 0);
                    } else if (this.getBottom() > screenH) {
                        this.layout(this.getLeft(), screenH - this.getHeight(),
                                this.getRight(), screenH);
                    }

                }
                // Skipped if wider than screenW. E.g. screenW 1080, width 200, left 950: right is
                // 1150, so left becomes 880.
                if (this.getWidth() > screenW) {

                } else {

                    if (this.getLeft() < 0) {
                        this.layout(0, this.getTop(), this.getWidth() - 0,
                                this.getBottom());
                    } else if (this.getRight() > screenW) {
                        this.layout(screenW - this.getWidth(), this.getTop(),
                                screenW, this.getBottom());
                    }

                }
                mode = NONE;
                if (Math.abs(rawX - down_x) < 10
                        && Math.abs(rawY - down_y) < 10) {
                    isMoved = true;
                } else {
                    isMoved = false;
                }
                break;
            // 副点松开
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        // 如果拖动距离少于10个像素判定为点击事件
        if (isMoved) {
            return super.onTouchEvent(event);
        } else {
            // 事件已经在本控件处理完毕了，到此终止事件
            return true;
        }
    }

    // 设置浮动框的位置
    private void setPosition(int left, int top, int right, int bottom) {
        // 设置位置
        this.layout(left, top, right, bottom);
    }

}
