/*
 * Item click listener for the mine photo wall whose onItemClick takes no action, so tapping a row
 * does nothing here.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.AdapterView;

class PhotoWallMineItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoWallMineFragment fragment;

    PhotoWallMineItemClickListener(PhotoWallMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
