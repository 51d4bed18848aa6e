/*
 * Updates the left and right arrow hints of a horizontal list in chat settings each time its
 * scroll state changes. An arrow is shown only when more items lie beyond that edge, judged from
 * the first and last visible positions against the list size.
 */
package com.garlara.secret;

import android.widget.ImageView;

import com.garlara.view.HorizontalListView;

import java.util.ArrayList;

class HorizontalScrollStateListener implements HorizontalListView.OnScrollStateChangedListener {

  private final ChatSettingActivity activity;
  private final HorizontalListView listView;
  private final ArrayList list;
  private final ImageView leftArrow;
  private final ImageView rightArrow;

  HorizontalScrollStateListener(ChatSettingActivity activity, HorizontalListView listView,
    ArrayList list, ImageView leftArrow, ImageView rightArrow) {
    this.activity = activity;
    this.listView = listView;
    this.list = list;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
  }

  @Override
  public void onScrollStateChanged(
    HorizontalListView.OnScrollStateChangedListener.ScrollState scrollState) {
    int firstPosition = listView.getFirstVisiblePosition();
    int lastPosition = listView.getLastVisiblePosition();

    // A null or empty list leaves both arrows as they were.
    if (list != null && list.size() > 0) {
      if (firstPosition == 0) {
        activity.hide(leftArrow);
      } else {
        activity.show(leftArrow);
      }
      // With 5 items, a last visible position of 4 hides the right arrow and 3 shows it. The left
      // arrow likewise hides only when the first visible position is 0.
      if (lastPosition == list.size() - 1) {
        activity.hide(rightArrow);
      } else {
        activity.show(rightArrow);
      }
    }
  }
}
