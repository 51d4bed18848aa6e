/*
 * Click handler that empties the owner's search field by setting its text to the empty string.
 */
package com.garlara.secret.fragment;

import android.view.View;

class MyScPairClearListener implements View.OnClickListener {

    final MyScPairFragment owner;

    MyScPairClearListener(MyScPairFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.searchEdit.setText("");
    }
}
