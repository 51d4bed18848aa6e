package com.garlara.secret.fragment;

import android.view.View;

/**
 * A click closes the fragment's popup window.
 */
class ChatActionClickListener2 implements View.OnClickListener {
  final ChatFragment fragment;

  ChatActionClickListener2(final ChatFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void onClick(final View v) {
    fragment.dismissXiuQiuQiangWindow();
  }
}
