/*
 * Touch handler for FloatWindowHelper's floating view that moves the window with the finger and
 * treats a touch with no movement as a click. The last touch point and the dragged flag live on
 * the helper. The layout params are the same object the window was added with, so changing them
 * and calling updateViewLayout moves that window.
 */
package com.garlara.secret.audioAndVideo;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class FloatDragListener implements View.OnTouchListener {
    final FloatWindowHelper owner;
    final WindowManager.LayoutParams layoutParams;

    FloatDragListener(FloatWindowHelper floatDragListener, WindowManager.LayoutParams mLayoutParams) {
        this.owner = floatDragListener;
        this.layoutParams = mLayoutParams;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE.
        switch (event.getAction()) {
            case 0:
                this.owner.touchDownX = event.getRawX();
                this.owner.touchDownY = event.getRawY();
                this.owner.dragged = false;
                break;
            case 1:
                if (!this.owner.dragged && this.owner.clickListener != null) {
                    this.owner.clickListener.onClick(this.owner.floatView);
                }
                break;
            case 2:
                float x = event.getRawX();
                float y = event.getRawY();
                // Moves by the delta since the last event and then resets the reference point. For
                // example, down at (100,200) and a move to (110,205) shift x by 10 and y by 5, and
                // the next move measures from (110,205).
                if ((x - this.owner.touchDownX != 0.0F) || (y - this.owner.touchDownY != 0.0F)) {
                    this.layoutParams.x = (int) (this.layoutParams.x + (x - this.owner.touchDownX));
                    this.layoutParams.y = (int) (this.layoutParams.y + (y - this.owner.touchDownY));
                    this.owner.windowManager.updateViewLayout(this.owner.floatView, this.layoutParams);
                    this.owner.touchDownX = x;
                    this.owner.touchDownY = y;
                    this.owner.dragged = true;
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so the view's own click handling never runs; clicks reach
        // clickListener only through the ACTION_UP branch above.
        return true;
    }

}
