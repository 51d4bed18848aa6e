/*
 * Handles taps on the AudioService's floating window: unless the gesture was a drag, it hides the
 * float view and brings back AudioChatActivity.
 */
package com.garlara.secret.audioAndVideo;

import android.content.Intent;
import android.view.View;

/**
 * @description: 还原事件监听
 */

class ReopenOnClickListener implements View.OnClickListener {
    final AudioService service;

    ReopenOnClickListener(AudioService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // DragTouchListener returns false, so this click still fires after a drag; the moved flag
        // it set is the only filter.
        if (!service.moved){//不是拖动事件才触发点击事件，否则拖动后也会触发click

            // 隐藏浮窗
            service.floatView.setVisibility(View.GONE);
            // 打开音视频页面
            Intent intent = new Intent();
            intent.setClass(service.context, AudioChatActivity.class);
            // The activity is started from the service's context rather than an Activity, which
            // needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.context.startActivity(intent);
        }

    }
}
