/*
 * Runnable that scrolls the fragment's ScrollView to its bottom with fullScroll(FOCUS_DOWN).
 */
package com.garlara.secret.fragment;

import android.widget.ScrollView;

class FamilyNetScrollDownRunnable implements Runnable {
  final FamilyNetFragment fragment;

  FamilyNetScrollDownRunnable(final FamilyNetFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void run() {
    fragment.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
  }
}
