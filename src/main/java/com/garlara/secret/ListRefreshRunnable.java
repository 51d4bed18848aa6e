package com.garlara.secret;

class ListRefreshRunnable implements Runnable {
    final NewUserSelectActivity2 activity;

    ListRefreshRunnable(NewUserSelectActivity2 ctx) {
        this.activity = ctx;
    }

    @Override
    public void run() {
        // Pictures are requested and the cover runnable rescheduled only while hasEmptyList is
        // true.
        if (activity.hasEmptyList()) {
            activity.requestPictures(activity.userId, activity.pageSize, activity.pageNumber);
            // Removing before posting keeps a single pending cover run, two seconds from now.
            activity.handler.removeCallbacks(activity.coverShowRunnable);
            activity.handler.postDelayed(activity.coverShowRunnable, 2000);
        }
    }
}
