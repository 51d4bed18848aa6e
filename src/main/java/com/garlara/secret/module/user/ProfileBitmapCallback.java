/*
 * Handles the picked cover image: pickMode is reset to 0 whether or not a bitmap arrived, and only
 * a non-null bitmap is uploaded as the cover.
 */
package com.garlara.secret.module.user;

import android.graphics.Bitmap;

import com.garlara.secret.executor.SmallImagePicker;

class ProfileBitmapCallback
  implements SmallImagePicker.OnBitmapPickedListener
{
  final UserProfileActivity activity;

  ProfileBitmapCallback(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onBitmapPicked(Bitmap bitmap)
  {
    this.activity.pickMode = 0;
    if (bitmap != null)
      this.activity.uploadCover(bitmap);
  }
}
