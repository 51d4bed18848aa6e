/*
 * Any button clears windowShowing and resets the rotation; only id 1 also sets the recommend tab
 * to 0 and switches the home body to 3 through ImageUtils.
 */
package com.garlara.chat;

import android.view.View;

import com.garlara.framework.util.ImageUtils;
import com.garlara.view.UserRecommendWindow;

class SeekMoreClickListener implements UserRecommendWindow.OnClickListener {

    final HomeWheelController home;

    SeekMoreClickListener(HomeWheelController home) {
        this.home = home;
   
    }

    @Override
    public void onClick(int id, View view) {
        home.windowShowing = false;
        home.totalRotation = 0;
        if (id == 1) {
            ImageUtils.setRecommendTab(0);
            ImageUtils.changeHomeBody(3);
       }
   
    }

}
