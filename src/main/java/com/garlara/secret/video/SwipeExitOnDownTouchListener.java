/*
 * Closes the local player when the user swipes right across its main layout. A press stores its
 * raw screen position in the activity, and the release finishes the activity if the move was more
 * horizontal than vertical and longer than the swipe threshold.
 */
package com.garlara.secret.video;

import android.view.MotionEvent;
import android.view.View;

class SwipeExitOnDownTouchListener implements View.OnTouchListener {
    final VideoPlayerLocalActivity activity;
    
    SwipeExitOnDownTouchListener(VideoPlayerLocalActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch(e.getAction()) {
        case MotionEvent.ACTION_DOWN:
            activity.downX = e.getRawX();
            activity.downY = e.getRawY();
            // Returning true claims the gesture; a layout that is not clickable would otherwise
            // not receive the matching ACTION_UP.
            return true;
        case MotionEvent.ACTION_UP:
            if (activity.downX < 0 || activity.downY < 0)
                break;
            
            float dx = e.getRawX() - activity.downX;
            float dy = Math.abs(e.getRawY() - activity.downY);
            // dx is signed, so only a rightward swipe counts. With threshold 360, a press at x 100
            // and release at x 500 with 40 px vertical drift gives 400 > 40 and 400 > 360, which
            // finishes.
            if (dx > dy && dx > activity.swipeThreshold) {
            	activity.finish();
            } 
            break;
        }
        return false;
    }
}
