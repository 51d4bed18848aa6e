package com.garlara.secret.module.user;

import com.garlara.secret.executor.LuckyPacketApi;

class ProfileSchoolmatesRetryListener
  implements LuckyPacketApi.ResultCallback
{
  final ProfileSchoolmatesCallback parent;

  ProfileSchoolmatesRetryListener(ProfileSchoolmatesCallback paramProfileSchoolmatesCallback)
  {
    this.parent = paramProfileSchoolmatesCallback;
  }

  @Override
  public void onResult(String paramString)
  {
    // Schoolmates are fetched again through the recommend-users request.
    this.parent.activity.fetchRecommendUsers();
  }
}
