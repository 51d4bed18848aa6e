/*
 * Item click listener for a list in FacesMoneyMyActivity; its handler is empty, so taps on rows
 * have no effect.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

class FacesMoneyMyItemClickListener implements AdapterView.OnItemClickListener {
    final FacesMoneyMyActivity activity;

    FacesMoneyMyItemClickListener(FacesMoneyMyActivity facesMoneyMyActivity) {
        activity = facesMoneyMyActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
    }
}
