/*
 * Touch listener that always returns false, so it never consumes an event and the view's normal
 * touch handling still runs.
 */
package com.garlara.secret.fragment;

import android.view.MotionEvent;
import android.view.View;

class IdleTouchListenerC implements View.OnTouchListener {
        IdleTouchListenerC(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    
final ChatFragment fragment;
}
