/*
 * Handler task that shows pictureUrls one at a time every 2000 ms. After the last index it resets
 * cycleIndex to 0 and reposts at once, and an empty list ends the loop without reposting.
 */
package com.garlara.chat;

class PictureCycleTask implements Runnable {

    final HomeWheelController home;

    PictureCycleTask(HomeWheelController home) {
        this.home = home;
   
    }

    @Override
    public void run() {
        if (home.pictureUrls == null || home.pictureUrls.size() == 0) {
            return;
       }
        if (home.cycleIndex >= home.pictureUrls.size()) {
            home.cycleIndex = 0;
            home.handler.post(this);
       } else {
            home.showPictureAt(home.cycleIndex);
            home.cycleIndex++;
            home.handler.postDelayed(this, 2000);
       }
   
    }

}
