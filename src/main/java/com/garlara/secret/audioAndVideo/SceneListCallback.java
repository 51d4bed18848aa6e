/*
 * First step of scene setup for AVchatActivity. When the reply is successful and its scene list
 * passes isCorrect, it requests the endpoint for activity.childId through the activity's
 * httpClient and passes the parsed scenes to TokenCallback, which reads the token from that reply
 * and reselects the current scene.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.VideoScene;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class SceneListCallback implements BaseExcutor.ResultCallback<String> {
    final AVchatActivity activity;

    SceneListCallback(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {

        ApiResponse response = new ApiResponse(s);
        if (response.isCodeOk()) {
            List scenes = response.parseInfoList(VideoScene.class);

            if (activity.isCorrect(scenes)) {
                final RequestParams params = new RequestParams();
                params.put("childId", activity.childId);

                String url = ApiUrls.buildUrlWithParams(ApiUrls.getNetease, params
                        .getParams());
                // On an error code, or on a list that isCorrect rejects, nothing further happens
                // and no message is shown.
                activity.httpClient.get(url, new TokenCallback(this, false,
                        scenes));


            }
        }
    }
}
