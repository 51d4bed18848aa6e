/*
 * Runnable that shows the fragment's bottomView only if it is GONE; a bottomView that is INVISIBLE
 * stays as it is.
 */
package com.garlara.secret.fragment;

import android.view.View;

class FamilyNetShowListRunnable implements Runnable {
  final FamilyNetFragment fragment;

  FamilyNetShowListRunnable(final FamilyNetFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void run() {
    if (fragment.bottomView.getVisibility() == View.GONE) {
      fragment.bottomView.setVisibility(View.VISIBLE);
    }
  }
}
