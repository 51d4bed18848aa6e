/*
 * Handles clicks in the recommend window: any click marks the window as no longer showing, and
 * state 1 also opens the user card screen.
 */
package com.garlara.chat;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.view.UserRecommendWindow;

class RecommendWindowClickListener implements UserRecommendWindow.OnClickListener {
    
    final HomeWheelController owner;
    
    RecommendWindowClickListener(HomeWheelController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int state, View view) {
        owner.windowShowing = false;
        if (state == 1) {
            Navigator.openUserCard(owner.homeActivity);
        }
    }

}
