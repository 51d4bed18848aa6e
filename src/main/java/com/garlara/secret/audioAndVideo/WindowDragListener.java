/*
 * Touch handler for AvWindowService's floating view. It records the down point and the latest move
 * point on the service. Once the service's hasMoved reports movement, it centers the window under
 * the finger, and on release it passes the final position to snapToEdge.
 */
package com.garlara.secret.audioAndVideo;

import android.view.MotionEvent;
import android.view.View;

class WindowDragListener implements View.OnTouchListener {
    final AvWindowService service;

    WindowDragListener(AvWindowService avWindowService) {
        this.service = avWindowService;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                service.downX = (int) event.getRawX();
                service.downY = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                service.upX = (int) event.getRawX();
                service.upY = (int) event.getRawY();
                if (service.hasMoved()) {
                    // Centers the view on the finger: a finger at (300,500) on a 100x80 view puts
                    // the window's corner at (250,460).
                    service.layoutParams.x = (int) event.getRawX() - service.floatView.getMeasuredWidth() / 2;
                    service.layoutParams.y = (int) event.getRawY() - service.floatView.getMeasuredHeight() / 2;
                    service.windowManager.updateViewLayout(service.floatView, service.layoutParams);
                    // True is returned only for a real move or a release after a drag; a plain tap
                    // returns false, so the view's own click handling still runs.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // upX and upY are updated only on MOVE, so here hasMoved sees the point from the
                // last move event.
                if (service.hasMoved()) {
                    service.snapToEdge(service.layoutParams.x, service.layoutParams.y);
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }
}
