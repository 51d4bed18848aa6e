/*
 * Forwards every message, whatever its what value, to WebActivity.onHandlerMessage on the thread
 * the handler was created on.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

 class WebActivityHandler extends Handler
{

    @Override
    public void handleMessage(Message message)
    {
        activity.onHandlerMessage();
    }

    final WebActivity activity;

    WebActivityHandler( WebActivity webactivity)
    {
        super();
        activity = webactivity;
    }
}
