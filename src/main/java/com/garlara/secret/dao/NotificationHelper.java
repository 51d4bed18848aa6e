/*
 * Turns a received NotificationMessage into a status-bar notification. The constructor captures
 * the context, the message, a MessageCountDao and the system notification service. notifyCustom
 * returns early unless the message carries custom content and a user is signed in.
 * showNotification builds and posts a notification from the message's title and description for an
 * Intent supplied by the caller. Both paths read UserSession state before doing any work.
 */
package com.garlara.secret.dao;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garlara.framework.base.BaseApplication;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.NotificationMessage;

import net.tsz.afinal.FinalHttp;

public class NotificationHelper {
    private NotificationMessage message;
    private MessageCountDao messageCountDao;
    private NotificationManager notificationManager;
    private Context context;

    public NotificationHelper(Context context, NotificationMessage httpMessage) {
        this.context = context;
        message = httpMessage;
        messageCountDao = new MessageCountDao(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notifyCustom() {
        if (this.message != null && message.getCustom_content() != null) {

            if (!UserSession.hasCurrentUser()) {
                return;
            }
            switch (message.getCustom_content().getType()) {
                default:
                    break;
            }

        }
    }

    protected void showNotification(Intent intent) {

        // When push is switched off or no user is signed in, nothing is posted and the intent is
        // left unmodified.
        if (UserSession.isPushClosed || !UserSession.hasCurrentUser())
        {
            return;
        }
        // NEW_TASK is needed because the activity is started from a Context rather than an
        // Activity. CLEAR_TOP brings an existing instance of the target to the front instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tags the launch with action_from = 1001, which the opened activity can read from its
        // intent.
        intent.putExtra("action_from", 1001);
        // With request code 0 and FLAG_UPDATE_CURRENT, each call reuses the same PendingIntent and
        // overwrites its extras with this intent's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(message.getTitle())
                .setContentText(message.getDescription()).getNotification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL; // 把它信息栏干掉
        notification.defaults = Notification.DEFAULT_ALL;// 声音默认
        // The fixed id 0 makes each new notification replace the previously shown one instead of
        // adding another.
        notificationManager.notify(0, notification);// 通过通知管理器来发起通知

    }

    private FinalHttp http = BaseApplication.getInstance().getFinalHttp();

}
