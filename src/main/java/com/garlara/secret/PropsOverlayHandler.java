/*
 * Handler that, on any message, removes the flower overlay from the props screen's main view and
 * then clears the flowerView field.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

class PropsOverlayHandler extends Handler {

    final MyPropsActivity propsActivity;

    PropsOverlayHandler(MyPropsActivity activity) {
        this.propsActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.propsActivity.mainView.removeView(propsActivity.flowerView);
        this.propsActivity.flowerView = null;
    }
}
