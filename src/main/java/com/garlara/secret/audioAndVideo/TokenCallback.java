/*
 * Second step of scene setup for AVchatActivity, reached through callback.activity. On a success
 * code it stores token and duration. If a token came back, it starts RTC, shows scaleLayout with a
 * single delayed hide and reselects the scene whose id matches sceneId. On an error code it shows
 * the server message and sends message 0 after two seconds.
 */
package com.garlara.secret.audioAndVideo;

import android.text.TextUtils;
import android.view.View;

import com.garlara.framework.base.IlunFragmentActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.VideoScene;

import java.util.List;

class TokenCallback extends IlunFragmentActivity.UCallBack {
    final SceneListCallback callback;
    final List scenes;

    TokenCallback(SceneListCallback callback, boolean fragment, List scenes) {
        // UCallBack is an inner class of IlunFragmentActivity, so its constructor needs an
        // enclosing instance; this qualified super call uses the activity as that instance.
        callback.activity.super(fragment);
        this.callback = callback;
        this.scenes = scenes;
    }

    @Override
    public void onSuccess(Object s) {
        // The payload is cast to String, so any other type fails here with a ClassCastException.
        handleSuccess((String) s);
    }

    @Override
    public void handleSuccess(String s) {
        super.handleSuccess(s);
        ApiResponse response = new ApiResponse(s);
        if (response.isCodeOk()) {
            callback.activity.token = response.getString("token", response.getInfo());
            callback.activity.duration = response.getString("duration", response
                    .getInfo());

            if (!TextUtils.isEmpty(callback.activity.token)) {
                callback.activity.initRtc();
                callback.activity.show(callback.activity.scaleLayout);
                if (callback.activity.scaleLayout.getVisibility() == View.VISIBLE) {
                    // The flag stops repeated replies from posting more hides; HideViewTask clears
                    // it when it runs 10000 ms (ten seconds) later.
                    if (!callback.activity.scaleHideScheduled) {
                        callback.activity.scaleHideScheduled = true;
                        callback.activity.scaleLayout.postDelayed(new HideViewTask(this),
                                10000);
                    }

                }

                // Only a positive sceneId is looked up; the first matching scene is selected, and
                // no match leaves the selection as it was.
                if (callback.activity.sceneId > 0) {

                    for (Object s_ : scenes) {
                        VideoScene scene = (VideoScene) s_;

                        if (scene.getId() == callback.activity.sceneId) {

                            callback.activity.selectScene(scene);
                            break;
                        }
                    }
                }

            }
        } else {
            callback.activity.showToast(response.getCodeMsg());
            callback.activity.handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    @Override
    public void onFailure(Throwable error, int code, String content) {
        super.onFailure(error, code, content);
    }
}
