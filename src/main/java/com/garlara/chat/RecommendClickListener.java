/*
 * Handles the recommend window's buttons: any press clears windowShowing and zeroes the spin angle
 * so the wheel takes touches again, and id 1 also opens the recommended user's profile via
 * Navigator.
 */
package com.garlara.chat;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.RecommendTa;
import com.garlara.view.UserRecommendWindow;

class RecommendClickListener implements UserRecommendWindow.OnClickListener {

    final HomeWheelController home;
    final RecommendTa recommend;

    RecommendClickListener(HomeWheelController home, RecommendTa recommend) {
        this.home = home;
        this.recommend = recommend;
   
    }

    @Override
    public void onClick(int id, View view) {
        home.windowShowing = false;
        home.totalRotation = 0;
        if (id == 1) {
            Navigator.openUserProfileSeek(home.activity, recommend.getUserId());
       }
   
    }

}
