/*
 * Runnable whose only action, when run, is calling ChatFragment.dismissXiuQiuQiangWindow.
 */
package com.garlara.secret.fragment;

class ChatOpenMenuRunnable implements Runnable {
  final ChatFragment fragment;

  ChatOpenMenuRunnable(final ChatFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void run() {
    fragment.dismissXiuQiuQiangWindow();
  }
}
