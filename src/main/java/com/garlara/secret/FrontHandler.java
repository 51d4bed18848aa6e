/*
 * Routes messages for the front activity: 0 refreshes the featured list, 1 the grid, 2 ends the
 * pull-to-refresh and 10 runs the level-up check. Other codes are ignored.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class FrontHandler extends Handler {
    final FrontActivity activity;

    FrontHandler(FrontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 0) {
            this.activity.featuredAdapter.notifyDataSetChanged();

        }else if(message.what == 1) {
            this.activity.gridAdapter.notifyDataSetChanged();

        }else if(message.what == 2) {
            this.activity.refreshListView.onRefreshComplete();

        }else if(message.what == 10) {
            this.activity.checkLevelUp();
        }
    }
}
