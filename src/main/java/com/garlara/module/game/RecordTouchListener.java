package com.garlara.module.game;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press-to-talk: touches on the record button go to the screen's recording gesture (hold to record,
 * release to send, slide onto the bin to discard).
 */
class RecordTouchListener implements View.OnTouchListener {
    final GamePrepareActivity activity;

    RecordTouchListener(GamePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onTouchEvent(event);
    }
}
