/*
 * Keeps the scene pagers in step. When the switch pager selects a page, it records the index and
 * the scene id, shows the scene if its icon URL passes isCorrect, and moves sceneContainerPager to
 * the same index.
 */
package com.garlara.secret.audioAndVideo;

import android.support.v4.view.ViewPager;

import com.garlara.secret.entity.VideoScene;

class ScenePageListener implements ViewPager.OnPageChangeListener {
    final AVchatActivity activity;

    ScenePageListener(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int
            positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentSceneIndex = position;
        // position indexes activity.scenes directly, so the pager's pages must line up with that
        // list, including the placeholder at index 0.
        VideoScene scene = activity.scenes.get(position);
        activity.sceneId = scene.getId();
        if (activity.isCorrect(scene.getIconUrl()))
            activity.showScene(scene);

        activity.sceneContainerPager.setCurrentItem(activity.currentSceneIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
