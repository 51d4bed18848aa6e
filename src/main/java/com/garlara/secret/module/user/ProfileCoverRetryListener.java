/*
 * Called once the login started by a 700 cover response finishes; it ignores the login result and
 * reruns fetchProfileInfo.
 */
package com.garlara.secret.module.user;

import com.garlara.secret.executor.LuckyPacketApi;

class ProfileCoverRetryListener
  implements LuckyPacketApi.ResultCallback
{
  final ProfileCoverCallback parent;

  ProfileCoverRetryListener(ProfileCoverCallback parent)
  {
    this.parent = parent;
  }

  @Override
  public void onResult(String result)
  {
    this.parent.activity.fetchProfileInfo();
  }
}
