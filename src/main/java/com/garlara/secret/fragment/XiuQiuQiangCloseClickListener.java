/*
 * Click listener whose only action is calling ChatFragment.dismissXiuQiuQiangWindow; the clicked
 * view is ignored.
 */
package com.garlara.secret.fragment;

import android.view.View;

class XiuQiuQiangCloseClickListener implements View.OnClickListener {
  final ChatFragment fragment;

  XiuQiuQiangCloseClickListener(final ChatFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void onClick(final View v) {
    fragment.dismissXiuQiuQiangWindow();
  }
}
