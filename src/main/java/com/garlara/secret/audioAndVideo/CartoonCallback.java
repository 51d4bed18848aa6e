package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SceneCartoon;
import com.garlara.secret.util.HttpCallback;

/**
 * Fetches a cartoon for a VideoSceneView; when the response parses to a SceneCartoon, it is stored
 * on the view and the view's animation starts.
 */
class CartoonCallback extends HttpCallback {

    final VideoSceneView view;

    CartoonCallback(VideoSceneView videoSceneView) {
        super();
        this.view = videoSceneView;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String data) {
        super.onSuccessResult(response, data);
        SceneCartoon cartoon = response.parseInfo(SceneCartoon.class);
        // A response that does not parse leaves the view's previous cartoon and animation
        // untouched.
        if (cartoon != null) {
            view.cartoon = cartoon;
            view.startAnimation();
        }
    }
}
