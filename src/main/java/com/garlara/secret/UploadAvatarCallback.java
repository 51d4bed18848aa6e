/*
 * After a re-login completes, retries the owner activity's avatar upload with the bitmap the owner
 * holds.
 */
package com.garlara.secret;

import com.garlara.secret.executor.LuckyPacketApi;

class UploadAvatarCallback implements LuckyPacketApi.LoginCallback {
    final ProfileCoverCallback owner;

    UploadAvatarCallback(ProfileCoverCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        owner.activity.uploadAvatar(owner.bitmap);
    }
}
