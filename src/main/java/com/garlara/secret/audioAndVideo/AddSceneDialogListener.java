/*
 * Dialog button handler that adds a chosen video scene to the activity's list, rebuilds the scene
 * pages from the whole list, then starts downloading that scene.
 */
package com.garlara.secret.audioAndVideo;

import android.content.DialogInterface;

import com.garlara.secret.entity.VideoScene;

class AddSceneDialogListener implements DialogInterface.OnClickListener{

    final VideoScene scene;
    final AVchatActivity activity;

    AddSceneDialogListener(AVchatActivity activity, VideoScene scene) {
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The scene is appended before the rebuild so that it gets its own page.
        activity.scenes.add(scene);
        activity.initSceneFragments(activity.scenes);
        activity.downloadScene(scene);
    }
}
