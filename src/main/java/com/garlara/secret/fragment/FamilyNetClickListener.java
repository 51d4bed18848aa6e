/*
 * Click listener that opens the recommend screen through Navigator.openRecommend, passing the
 * fragment's activity and 0.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.api.Navigator;

class FamilyNetClickListener implements View.OnClickListener {
  final FamilyNetFragment fragment;

  FamilyNetClickListener(final FamilyNetFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void onClick(final View v) {
    Navigator.openRecommend(fragment.activity, 0);
  }
}
