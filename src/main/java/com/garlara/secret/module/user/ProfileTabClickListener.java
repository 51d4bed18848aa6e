package com.garlara.secret.module.user;

import android.view.View;

class ProfileTabClickListener
  implements View.OnClickListener
{
  final UserProfileActivity activity;

  ProfileTabClickListener(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Tab view ids start at 100; for example, id 102 opens tab 3 and id 103 opens tab 2.
    int i = view.getId() - 100;
    // view offsets 2 and 3 map to swapped tab indexes, the rest map to themselves
    int j = i != 2 ? (i == 3 ? 2 : i) : 3;
    this.activity.openDiaryAdd(j);
  }
}
