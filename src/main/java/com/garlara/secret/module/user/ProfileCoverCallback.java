package com.garlara.secret.module.user;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ProfileCover;
import com.garlara.secret.executor.LuckyPacketApi;

/**
 * Handles the profile cover reply; code 700 logs in again and then retries.
 */
class ProfileCoverCallback extends IlunActivity.UCallBack
{
  final UserProfileActivity activity;

  ProfileCoverCallback(UserProfileActivity paramUserProfileActivity, boolean paramBoolean)
  {
    // An inner-class superclass needs the enclosing activity, given with this qualified super
    // call.
    paramUserProfileActivity.super(paramBoolean);
    this.activity = paramUserProfileActivity;
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    // The raw reply is cast to a String, so a non-string result would throw.
    handleSuccess((String) paramObject);
  }

  @Override
  public void handleSuccess(String paramString)
  {
    super.handleSuccess(paramString);
    ApiResponse localApiResponse = new ApiResponse(paramString);
    if (localApiResponse.isCodeOk())
    {
      ProfileCover localProfileCover = localApiResponse.parseInfo(ProfileCover.class);
      if (localProfileCover != null)
        this.activity.showCover(localProfileCover.getImgUrl());
    }
    else if (localApiResponse.isCode700())
    {
      // After the login the whole profile is fetched again, not only the cover.
      new LuckyPacketApi(this.activity.activity).login(new ProfileCoverRetryListener(this));
    }
  }
}
