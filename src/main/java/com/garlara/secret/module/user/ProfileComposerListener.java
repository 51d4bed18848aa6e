package com.garlara.secret.module.user;

import com.garlara.view.pathButton.ComposerLayout;

/**
 * Shows the shadow while the composer menu is open and hides it when it closes.
 */
class ProfileComposerListener
  implements ComposerLayout.OnShowAndDispearListener
{
  final UserProfileActivity activity;

  ProfileComposerListener(UserProfileActivity paramUserProfileActivity)
  {
    this.activity = paramUserProfileActivity;
  }

  @Override
  public void onDisear()
  {
    this.activity.shadowView.setVisibility(8);
  }

  @Override
  public void onShow()
  {
    this.activity.shadowView.setVisibility(0);
  }
}
