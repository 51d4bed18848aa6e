/*
 * Stops the gift header's auto-scroll on touch down and restarts it on move or release, only when
 * GiftHeaderView holds more than one banner. It reaches into GiftHeaderView's package-private
 * banners and viewPager fields.
 */
package com.garlara.secret.avatar;

import android.view.MotionEvent;
import android.view.View;

class GiftBannerTouchListener implements View.OnTouchListener {
    
    final GiftHeaderView headerView;
    
    GiftBannerTouchListener(GiftHeaderView giftHeaderView) {
        this.headerView = giftHeaderView;
    }
    
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (headerView.banners.size() > 1) {
            switch (motionevent.getAction()) {
                default:
                    break;
                
                case MotionEvent.ACTION_DOWN:
                    headerView.viewPager.stopAutoScroll();
                    break;
                
                case MotionEvent.ACTION_UP:
                    headerView.viewPager.startAutoScroll();
                    break;
                
                case MotionEvent.ACTION_MOVE:
                    headerView.viewPager.startAutoScroll();
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the pager still performs its own swipe
        // handling.
        return false;
    }
}
