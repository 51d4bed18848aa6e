/*
 * Invoked once the login triggered by a 700 schoolmates response completes; it discards the result
 * and calls fetchRecommendUsers.
 */
package com.garlara.secret.module.user;

import com.garlara.secret.executor.LuckyPacketApi;

class ProfileSchoolmatesRetryListener
  implements LuckyPacketApi.ResultCallback
{
  final ProfileSchoolmatesCallback parent;

  ProfileSchoolmatesRetryListener(ProfileSchoolmatesCallback parent)
  {
    this.parent = parent;
  }

  @Override
  public void onResult(String result)
  {
    this.parent.activity.fetchRecommendUsers();
  }
}
