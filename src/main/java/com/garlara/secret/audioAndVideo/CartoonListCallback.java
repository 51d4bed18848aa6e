/*
 * Handles the string reply of a scene-cartoon request. When the code is OK and the info parses, it
 * stores the cartoon on the SceneFragment and starts a CartoonLoadTask over the cartoon's list,
 * then marks the fragment as loading.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SceneCartoon;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class CartoonListCallback implements BaseExcutor.ResultCallback<String> {
    final SceneFragment fragment;

    CartoonListCallback(SceneFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResult(String t) {
        ApiResponse apiResponse = new ApiResponse(t);

        // A failed code or a null parse leaves the fragment untouched, so sceneLoading keeps its
        // old value.
        if (apiResponse.isCodeOk()) {
            SceneCartoon sceneCartoon =
                    apiResponse
                            .parseInfo(SceneCartoon.class);
            if (sceneCartoon != null) {
                fragment.setCartoon(sceneCartoon);
                List<SceneCartoon.ListBean> lists = sceneCartoon.getList();
                // CartoonLoadTask is an inner class of the fragment, so it must be created through
                // the fragment instance.
                SceneFragment.CartoonLoadTask task = fragment.new CartoonLoadTask(lists);
                // With scene id 12, the task receives the argument "scene12".
                task.execute("scene" + fragment.scene.getId());
                fragment.sceneLoading = true;
            }
        }
    }
}
