/*
 * Runnable that records the scroll view's current height as the fragment's scrollOffset.
 */
package com.garlara.secret.fragment;

class FamilyNetHeightRunnable implements Runnable {
  final FamilyNetFragment fragment;

  FamilyNetHeightRunnable(final FamilyNetFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void run() {
    // getHeight returns 0 until layout has run, so the stored value depends on when this runs.
    fragment.scrollOffset = fragment.scrollView.getHeight();
  }
}
