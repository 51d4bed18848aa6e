/*
 * Turns drags on the home view into wheel rotation and consumes every event. While a result window
 * shows, nothing else happens. A down resets the rotation and stores the start point, a move past
 * the 1 px slop rotates the wheel, and an up clears the last point and may offer the go-on window.
 */
package com.garlara.chat;

import android.view.MotionEvent;
import android.view.View;

class WheelTouchListener implements View.OnTouchListener {

    final HomeWheelController home;

    WheelTouchListener(HomeWheelController home) {
        this.home = home;
   
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (home.windowShowing) {
            return true;
       }
        // Runs on each event, but measureCenter computes only once; a center still at 0,0 is tried
        // again on the next event.
        home.measureCenter();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                home.totalRotation = 0;
                // ACTION_DOWN stores screen coordinates, matching what rotateWheel expects.
                home.lastTouchX = event.getRawX();
                home.lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                if (Math.abs(currentX - home.lastTouchX) > home.touchSlop || Math.abs(currentY - home.lastTouchY) > home.touchSlop) {
                    home.rotateWheel(currentX, currentY);
               }
                break;
            case MotionEvent.ACTION_UP:
                home.lastTouchX = 0;
                home.lastTouchY = 0;
                // Example: a release after 200° clockwise, with spinSteps 0 and no window up,
                // passes totalRotation > 0 and spinSteps < 360, so the go-on window shows.
                if (home.spinSteps < 5 && !home.windowShowing) {
                    if ((home.totalRotation > 0 && home.spinSteps < 360) || (home.totalRotation < 0 && home.spinSteps > -360)) {
                        home.showGoOnWindow();
                   }
               }
                break;
       }
        return true;
   
    }

}
