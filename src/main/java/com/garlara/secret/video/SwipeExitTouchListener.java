/*
 * Performs the same rightward-swipe exit as the layout listener, attached to the video surface. It
 * shares the activity's downX and downY fields with that listener.
 */
package com.garlara.secret.video;

import android.view.MotionEvent;
import android.view.View;

class SwipeExitTouchListener implements View.OnTouchListener {
    final VideoPlayerLocalActivity activity;
    
    SwipeExitTouchListener(VideoPlayerLocalActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch(e.getAction()) {
        case MotionEvent.ACTION_DOWN:
            activity.downX = e.getRawX();
            activity.downY = e.getRawY();
            // Unlike the layout listener, this does not consume the press, so the TextureView's
            // own click handling still sees the gesture and a tap keeps toggling playback.
            break;
        case MotionEvent.ACTION_UP:
            // -1 means no press has been stored yet.
            if (activity.downX < 0 || activity.downY < 0)
                break;
            
            float dx = e.getRawX() - activity.downX;
            float dy = Math.abs(e.getRawY() - activity.downY);
            if (dx > dy && dx > activity.swipeThreshold) {
            	activity.finish();            	
            }
            break;
        }
        return false;
    }
}
