/*
 * Requests page 1 of 30 pictures and runs again after SPIN_DURATION ms, but only while pictureUrls
 * is still empty, so a reply that fills the list stops the retries.
 */
package com.garlara.chat;

import com.garlara.secret.api.UserSession;

class PictureFetchTask implements Runnable {

    final HomeWheelController home;

    PictureFetchTask(HomeWheelController home) {
        this.home = home;
   
    }

    @Override
    public void run() {
        if (home.pictureUrls.isEmpty()) {
            home.loadRecommendPage(UserSession.getCurrentUserId(), 30, 1);
            home.handler.postDelayed(this, HomeWheelController.SPIN_DURATION);
       }
   
    }

}
