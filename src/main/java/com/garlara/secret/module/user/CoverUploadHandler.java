/*
 * Receives the result of a profile cover upload. A parsed cover sets a per-user "UPDATE_COVER"
 * preference flag and shows the new image URL. A re-login repeats the upload with the same bitmap.
 */
package com.garlara.secret.module.user;

import android.graphics.Bitmap;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.ProfileCover;
import com.garlara.secret.util.HttpHandler;

class CoverUploadHandler extends HttpHandler
{
  final UserProfileActivity activity;
  /**
   * Kept so onReLogin can resend the same image without the user picking it again.
   */
  final Bitmap bitmap;

  CoverUploadHandler(UserProfileActivity activity, Bitmap bitmap)
  {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  @Override
  public void onSuccessResult(ApiResponse response, String data)
  {
    super.onSuccessResult(response, data);
    ProfileCover cover = response.parseInfo(ProfileCover.class);
    if (cover != null)
    {
      PreferenceHelper.putBoolean2("UPDATE_COVER" + UserSession.getCurrentUserId(), Boolean.valueOf(true));
      this.activity.showCover(cover.getImgUrl());
    }
  }

  @Override
  public void onReLogin()
  {
    super.onReLogin();
    this.activity.uploadCover(this.bitmap);
  }
}
