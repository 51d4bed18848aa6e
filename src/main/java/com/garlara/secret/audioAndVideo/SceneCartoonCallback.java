/*
 * Same reply handling as CartoonListCallback, but it only stores the parsed SceneCartoon on the
 * fragment; it starts no task and leaves sceneLoading alone. A non-OK code or a failed parse
 * changes nothing.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SceneCartoon;
import com.garlara.secret.executor.BaseExcutor;

class SceneCartoonCallback implements BaseExcutor.ResultCallback<String> {
    final SceneFragment fragment;

    SceneCartoonCallback(SceneFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResult(String t) {
        ApiResponse apiResponse = new ApiResponse(t);

        if (apiResponse.isCodeOk()) {
            SceneCartoon sceneCartoon =
                    apiResponse
                            .parseInfo(SceneCartoon.class);
            if (sceneCartoon != null) {
                fragment.setCartoon(sceneCartoon);
            }
        }
    }
}
