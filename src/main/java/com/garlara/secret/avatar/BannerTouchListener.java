/*
 * Pauses the home banner's auto-scroll while a finger is down and restarts it on move or release,
 * but only when BannerView holds more than one banner. It reads BannerView's package-private
 * banners and viewPager fields.
 */
package com.garlara.secret.avatar;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    
    final BannerView bannerView;
    
    BannerTouchListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }
    
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (bannerView.banners.size() > 1) {
            switch (motionevent.getAction()) {
                default:
                    break;
                
                case MotionEvent.ACTION_DOWN:
                    bannerView.viewPager.stopAutoScroll();
                    break;
                
                case MotionEvent.ACTION_UP:
                    bannerView.viewPager.startAutoScroll();
                    break;
                
                case MotionEvent.ACTION_MOVE:
                    bannerView.viewPager.startAutoScroll();
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the pager still handles the swipe
        // itself.
        return false;
    }
}
