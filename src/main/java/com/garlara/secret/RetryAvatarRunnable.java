/*
 * Uploads the same bitmap again through the activity held by the AvatarUploadCallBack.
 */
package com.garlara.secret;

class RetryAvatarRunnable implements Runnable {
    final AvatarUploadCallBack holder;
    RetryAvatarRunnable(AvatarUploadCallBack h){holder=h;}
    @Override public void run(){ holder.activity.uploadAvatar(holder.bitmap); }
}
