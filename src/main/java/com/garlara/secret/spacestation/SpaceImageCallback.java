/*
 * Handles the reply after a new space avatar is uploaded. It stores the parsed SpaceInfo on the
 * settings activity it reaches through the callback chain. When that info carries an image URL, it
 * writes the URL into the local SpaceStation row found by the conversation's sid.
 */
package com.garlara.secret.spacestation;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SpaceInfo;
import com.garlara.secret.entity.SpaceStation;
import com.garlara.secret.executor.BaseExcutor;

class SpaceImageCallback implements BaseExcutor.ResultCallback<ApiResponse> {
    final AvatarUploadCallback parent;

    SpaceImageCallback(AvatarUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiResponse arg0) {
        parent.activity.activity.spaceInfo = arg0.parseInfo(SpaceInfo.class);
        if (parent.activity.activity.spaceInfo != null) {
            String url = parent.activity.activity.spaceInfo.getImageUrl();
            if (url != null) {
                SpaceStation space = parent.activity.activity.dbManager.findBySid(parent.activity.activity.conversation.getSid());
                space.setImageUrl(url);
                // Only the imageUrl column is written, matching by sid, so the row's other stored
                // fields stay as they were.
                parent.activity.activity.dbManager.updateFieldsWhere(space, "sid", new String[]{"imageUrl"});
            }
        }

    }
}
