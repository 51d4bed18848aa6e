/*
 * Share post listener for invite sends. Nothing happens at start. On completion it records a
 * "Me_Invite_Send" analytics event for the owner's activity, whatever platform or status is
 * reported.
 */
package com.garlara.secret.extra;

import com.garlara.framework.util.ImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class InviteShareListener implements SocializeListeners.SnsPostListener {
  final ShareManager owner;

  InviteShareListener(ShareManager owner) {
    this.owner = owner;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
    ImageUtils.trackUmengEvent(this.owner.activity, "Me_Invite_Send");
  }
}
