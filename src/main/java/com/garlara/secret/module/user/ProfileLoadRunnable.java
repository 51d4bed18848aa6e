/*
 * Runnable whose run starts the profile activity's notice polling when executed.
 */
package com.garlara.secret.module.user;

class ProfileLoadRunnable
  implements Runnable
{
  final UserProfileActivity activity;

  ProfileLoadRunnable(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.startNoticePolling();
  }
}
