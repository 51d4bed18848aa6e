/*
 * Handler that refreshes the photo pager on every message. The what code 100 and all other codes
 * take the same path, so only the refresh matters.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class PhotoShowHandler extends Handler {

    final PhotoShowActivity photoShowActivity;

    PhotoShowHandler(PhotoShowActivity activity) {
        this.photoShowActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                break;
            default:
                break;
        }
        this.photoShowActivity.pageAdapter.notifyDataSetChanged();
    }
}
