/*
 * Click listener whose only action is calling the owning ChatFragment's
 * dismissXiuQiuQiangDaoWindow; the clicked view is ignored.
 */
package com.garlara.secret.fragment;

import android.view.View;

class ChatMenuClickListener implements View.OnClickListener {
  final ChatFragment fragment;

  ChatMenuClickListener(final ChatFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void onClick(final View v) {
    fragment.dismissXiuQiuQiangDaoWindow();
  }
}
