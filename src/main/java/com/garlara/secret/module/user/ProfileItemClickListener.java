package com.garlara.secret.module.user;

import android.view.View;
import android.widget.AdapterView;

class ProfileItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UserProfileActivity activity;

  ProfileItemClickListener(UserProfileActivity paramUserProfileActivity)
  {
    this.activity = paramUserProfileActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Any item click selects tab 0, whatever the position.
    this.activity.openDiaryAdd(0);
  }
}
