/*
 * Each timer run posts message 0 to the SceneFragment's handler, moving the animation work from
 * the timer thread to the handler's thread.
 */
package com.garlara.secret.audioAndVideo;

import java.util.TimerTask;

class FragmentTimerTask extends TimerTask {
    final SceneFragment fragment;

    FragmentTimerTask(SceneFragment sceneFragment) {
        this.fragment = sceneFragment;
    }

    @Override
    public void run() {
        // 动画hander
        fragment.handler.sendEmptyMessage(0);

    }
}
