/*
 * Moves the AudioService's floating window with the finger while keeping it on screen. It records
 * in the service's moved flag whether the gesture was a drag, which ReopenOnClickListener reads to
 * tell taps from drags.
 */
package com.garlara.secret.audioAndVideo;

import android.view.MotionEvent;
import android.view.View;

/**
 * @description: 浮窗拖动 事件监听
 */

class DragTouchListener implements View.OnTouchListener {
    final AudioService service;

    DragTouchListener(AudioService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each gesture starts with moved cleared; a single MOVE event of any size sets it.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            service.moved = false;
        }else if(event.getAction() == MotionEvent.ACTION_MOVE){
            service.moved = true;

            if (null != service.floatView){

                service.lastX = (int) event.getRawX();
                service.lastY = (int) event.getRawY();
                int width = service.floatView.getWidth();
                int height = service.floatView.getHeight();

                int lastY = (int) (service.lastY - service.floatView.getY());

                //屏幕最右坐标
                if (service.lastX + width > service.screenWidth){
                    service.lastX = service.screenWidth - width;
                }

                //屏幕最下坐标
                if (service.lastY + height > service.screenHeight){
                    service.lastY = service.screenHeight - height;
                }
                // X轴实时数值=downX-浮窗的一半,需判断浮窗-浮窗的一半是否<=0
                service.layoutParams.x = (service.lastX - width/2) > 0 ? service.lastX - width/2 : 0;
                // The status bar height is subtracted only when the centred value is positive;
                // otherwise y is pinned to 0.
                service.layoutParams.y = (service.lastY - height/2) > 0 ? service.lastY - height/2 - service.statusBarHeight: 0;

                //更新控件位置
                service.windowManager.updateViewLayout(service.floatView, service.layoutParams);
            }

        }else if(event.getAction() == MotionEvent.ACTION_UP){

        }

        // Returning false leaves the event unconsumed, so the view's click listener still fires
        // after ACTION_UP, even after a drag.
        return false;
    }
}
