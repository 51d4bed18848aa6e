/*
 * Runnable that raises the pager's first page to elevation 8, the same value PagerContainer gives
 * a selected page.
 */
package com.garlara.secret.audioAndVideo;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;

class ElevateFirstPageRunnable implements Runnable {
    final ViewPager pager;
    final AVchatActivity activity;

    ElevateFirstPageRunnable(AVchatActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void run() {
        // Requires the adapter's item to be a Fragment whose view has already been created.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        ViewCompat.setElevation(fragment.getView(), 8.0f);
    }
}
