/*
 * Loads the avatar info for the comment screen's topic and stores it on the activity, where
 * CommentPostCallBack later reads it. It then copies both avatar URLs onto the matching cached
 * Hotspot and gives that hotspot to the face view.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.entity.HotspotAvatar;

import net.tsz.afinal.http.AjaxCallBack;

class HotspotAvatarCallBack extends AjaxCallBack {
    final HotspotAddCommentActivity activity;

    HotspotAvatarCallBack(HotspotAddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        String content = (String) object;

        handleAvatarLoaded(content);
    }

    public void handleAvatarLoaded(String content) {
        super.onSuccess(content);
        ApiResponse result = new ApiResponse(content);
        activity.avatar = result
                .parseInfo(HotspotAvatar.class);
        // A bare Hotspot holding only the topic id serves as the lookup key. If the data store has
        // no match, this new object is filled and shown but not added to the store.
        Hotspot hotspot = new Hotspot();
        hotspot.setTopicid(activity.topicId);
        Hotspot storedHotspot = activity.dataStore
                .findHotspot(hotspot);
        if (storedHotspot == null) {
            storedHotspot = hotspot;
        }
        storedHotspot.setAvatar(activity.avatar.getAvatar());
        storedHotspot.setNormalavatar(
                activity.avatar.getNormalavatar());
        activity.cusFaceView.setHotspot(storedHotspot);
    }
}
