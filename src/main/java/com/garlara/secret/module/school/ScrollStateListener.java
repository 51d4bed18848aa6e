/*
 * Records the RecyclerView's last scroll state and last vertical delta on the detail activity so
 * that the end of a fling can be passed to the nested layout.
 */
package com.garlara.secret.module.school;

import android.support.v7.widget.RecyclerView;

class ScrollStateListener extends RecyclerView.OnScrollListener {

    final ActionDetailActivity activity;

    ScrollStateListener(ActionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // When the list turns idle (state 0) right after settling (state 2) with a negative last
        // delta, the nested layout scrolls by 80 times that delta and the delta is reset; for
        // example, dy -5 gives -400.
        if (newState == 0 && activity.lastScrollY == 2 && activity.lastPosition < 0) {
            activity.nestedLayout.startSmoothScroll(activity.lastPosition * 80);
            activity.lastPosition = 0;
        }

        // The new state is stored after the check, so the comparison above always sees the
        // previous state.
        activity.lastScrollY = newState;

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.lastPosition = dy;
    }
}
