/*
 * Hides the keyboard on every scroll change of UserCardActivity's scroll view, whatever the
 * direction or distance.
 */
package com.garlara.secret;

import android.support.v4.widget.NestedScrollView;

class UserCardScrollListener implements NestedScrollView.OnScrollChangeListener {
    final UserCardActivity activity;

    UserCardScrollListener(UserCardActivity activity){
        this.activity = activity;
    }


    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.activity.hideKeyboard();
    }
}
