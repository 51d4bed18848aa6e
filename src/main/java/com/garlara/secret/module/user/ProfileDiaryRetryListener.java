/*
 * Runs after the login started by a 700 diary response and calls fetchDiaries again, ignoring the
 * login result string.
 */
package com.garlara.secret.module.user;

import com.garlara.secret.executor.LuckyPacketApi;

class ProfileDiaryRetryListener
  implements LuckyPacketApi.ResultCallback
{
  final ProfileDiaryCallback parent;

  ProfileDiaryRetryListener(ProfileDiaryCallback parent)
  {
    this.parent = parent;
  }

  @Override
  public void onResult(String result)
  {
    this.parent.activity.fetchDiaries();
  }
}
