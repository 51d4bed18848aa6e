/*
 * Runnable that makes six chat views visible in one step: an avatar, four text views and a badge
 * image, all captured at construction.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.view.rounded.CircleImageView;

class ChatViewsShowRunnable implements Runnable {
  final ChatFragment fragment;
  final CircleImageView avatarView;
  final TextView titleView;
  final TextView subtitleView;
  final TextView timeView;
  final TextView countView;
  final ImageView badgeView;

  /**
   * The arguments map in order to the avatar, title, subtitle, time, count and badge views. None
   * is null-checked, so each one must be non-null by the time run executes.
   */
  ChatViewsShowRunnable(final ChatFragment f, final CircleImageView iv, final TextView tv1, final TextView tv2, final TextView tv3, final TextView tv4, final ImageView iv2) {
    super();
    this.fragment = f;
    this.avatarView = iv;
    this.titleView = tv1;
    this.subtitleView = tv2;
    this.timeView = tv3;
    this.countView = tv4;
    this.badgeView = iv2;
  }

  @Override
  public void run() {
    avatarView.setVisibility(View.VISIBLE);
    titleView.setVisibility(View.VISIBLE);
    subtitleView.setVisibility(View.VISIBLE);
    timeView.setVisibility(View.VISIBLE);
    countView.setVisibility(View.VISIBLE);
    badgeView.setVisibility(View.VISIBLE);
  }
}
