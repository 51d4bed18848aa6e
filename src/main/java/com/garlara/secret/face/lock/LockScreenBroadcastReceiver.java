package com.garlara.secret.face.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlara.secret.api.UserSession;

import java.util.Date;

/**
 * Turning the screen off counts as leaving the app (exit type 1), so the lock is asked for as
 * soon as the screen comes back on.
 */
public class LockScreenBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            UserSession.saveExitForegroundType(context.getApplicationContext(), 1);
            UserSession.saveExitForegroundDate(context.getApplicationContext(), new Date());
        }
    }
}
