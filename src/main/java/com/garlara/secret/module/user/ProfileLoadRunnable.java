package com.garlara.secret.module.user;

/**
 * Starts notice polling when it is posted.
 */
class ProfileLoadRunnable
  implements Runnable
{
  final UserProfileActivity activity;

  ProfileLoadRunnable(UserProfileActivity paramUserProfileActivity)
  {
    this.activity = paramUserProfileActivity;
  }

  @Override
  public void run()
  {
    this.activity.startNoticePolling();
  }
}
