/*
 * List item click handler that calls openDiaryAdd(0) for any tapped item, ignoring the position,
 * view and id.
 */
package com.garlara.secret.module.user;

import android.view.View;
import android.widget.AdapterView;

class ProfileItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UserProfileActivity activity;

  ProfileItemClickListener(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.openDiaryAdd(0);
  }
}
