/*
 * Keeps the profile screen's shadow overlay in step with the composer button menu: the shadow
 * becomes visible when the menu shows and is removed from layout when it disappears.
 */
package com.garlara.secret.module.user;

import android.view.View;

import com.garlara.view.pathButton.ComposerLayout;

class ProfileComposerListener
  implements ComposerLayout.OnShowAndDispearListener
{
  final UserProfileActivity activity;

  ProfileComposerListener(UserProfileActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDisear()
  {
    this.activity.shadowView.setVisibility(View.GONE);
  }

  @Override
  public void onShow()
  {
    this.activity.shadowView.setVisibility(View.VISIBLE);
  }
}
