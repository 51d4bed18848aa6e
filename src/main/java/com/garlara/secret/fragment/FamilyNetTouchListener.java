/*
 * Touch listener that compares the vertical position at press and at release to set the scroll
 * direction: a release below the press sets scrollMode 2, above it sets 1, and at the same spot
 * sets 0.
 */
package com.garlara.secret.fragment;

import android.view.MotionEvent;
import android.view.View;

class FamilyNetTouchListener implements View.OnTouchListener {
  final FamilyNetFragment fragment;

  FamilyNetTouchListener(final FamilyNetFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public boolean onTouch(final View v, final MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // touchX holds the Y coordinate at press and touchY the Y at release. Scrolling is flagged
      // off until the release.
      fragment.touchX = event.getY();
      fragment.scrollEnabled = false;
      fragment.isScrolling = false;
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      fragment.touchY = event.getY();
      // Example: press at 100 and release at 160 gives 60 > 0, so scrollMode is 2; a release at 40
      // gives mode 1.
      if (fragment.touchY - fragment.touchX > 0) {
        fragment.scrollMode = 2;
      } else if (fragment.touchX - fragment.touchY > 0) {
        fragment.scrollMode = 1;
      } else {
        fragment.scrollMode = 0;
      }
      fragment.scrollEnabled = true;
    }
    // Returning false leaves the event unconsumed, so the view still handles its own touch
    // scrolling.
    return false;
  }
}
