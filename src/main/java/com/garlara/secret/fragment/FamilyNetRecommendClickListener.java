/*
 * Handles clicks in the recommend window. Flag 1 opens the default recommend screen, and any other
 * flag dismisses the window.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.view.UserRecommendWindow;

class FamilyNetRecommendClickListener implements UserRecommendWindow.OnClickListener {
  final FamilyNetFragment fragment;

  FamilyNetRecommendClickListener(final FamilyNetFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void onClick(final int flag, final View view1) {
    if (flag == 1) {
      // On this path the recommend window is left open.
      Navigator.openRecommendDefault(fragment.activity);
    } else {
      fragment.recommendWindow.dismiss();
    }
  }
}
