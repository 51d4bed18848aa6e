/*
 * Item click listener for HotspotCommentFragment. Its onItemClick body is empty, so tapping a row
 * triggers nothing here.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.AdapterView;

class HotspotCommentItemClickListener implements AdapterView.OnItemClickListener {
  final HotspotCommentFragment fragment;

  HotspotCommentItemClickListener(final HotspotCommentFragment f) {
    super();
    this.fragment = f;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
  }
}
