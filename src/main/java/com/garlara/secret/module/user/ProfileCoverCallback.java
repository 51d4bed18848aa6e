/*
 * Loads the profile cover. An OK response with a parsed cover shows its image URL. A 700 response
 * logs in through LuckyPacketApi, whose retry listener calls fetchProfileInfo again; other codes
 * get only the base class handling.
 */
package com.garlara.secret.module.user;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ProfileCover;
import com.garlara.secret.executor.LuckyPacketApi;

class ProfileCoverCallback extends IlunActivity.UCallBack
{
  final UserProfileActivity activity;

  ProfileCoverCallback(UserProfileActivity activity, boolean showDialog)
  {
    activity.super(showDialog);
    this.activity = activity;
  }

  /**
   * Forwards to handleSuccess by casting, so the result passed in must be a String.
   */
  @Override
  public void onSuccess(Object result)
  {
    handleSuccess((String) result);
  }

  @Override
  public void handleSuccess(String result)
  {
    super.handleSuccess(result);
    ApiResponse response = new ApiResponse(result);
    if (response.isCodeOk())
    {
      ProfileCover cover = response.parseInfo(ProfileCover.class);
      if (cover != null)
        this.activity.showCover(cover.getImgUrl());
    }
    else if (response.isCode700())
    {
      new LuckyPacketApi(this.activity.activity).login(new ProfileCoverRetryListener(this));
    }
  }
}
