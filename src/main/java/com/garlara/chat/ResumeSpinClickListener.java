/*
 * Handler for the no-result window's single button: it clears windowShowing and the accumulated
 * rotation, then dismisses the current recommendWindow, whatever the id.
 */
package com.garlara.chat;

import android.view.View;

import com.garlara.view.UserRecommendWindow;

class ResumeSpinClickListener implements UserRecommendWindow.OnClickListener {

    final HomeWheelController home;

    ResumeSpinClickListener(HomeWheelController home) {
        this.home = home;
   
    }

    @Override
    public void onClick(int id, View view) {
        home.windowShowing = false;
        home.totalRotation = 0;
        home.recommendWindow.dismiss();
   
    }

}
