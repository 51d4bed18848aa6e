/*
 * Sends chat events to every registered listener and posts system notifications for incoming
 * messages. Listeners live in a static set shared by all instances, so addListener and
 * removeListener affect every dispatcher. A listener stays referenced until it is removed.
 * dispatch chooses which listener method to call from the message's numeric type and calls
 * listeners synchronously on the caller's thread. An instance holds only a context and the
 * notification manager taken from it, which showNotification uses.
 */
package com.garlara.secret.extra;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garlara.framework.util.NumberParser;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.chat.ChatIndexTracker;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MessageAction;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageDispatcher {
    private Context context;
    private NotificationManager notificationManager;
    public static Conversation currentConversation;
    public static Date lastDate;
    /**
     * The registry is a HashSet, so adding the same listener twice keeps one entry, and the order
     * in which listeners are notified is unspecified.
     */
    public static Set<MessageListener> listeners;
    public static String separator;

    static {
        currentConversation = null;
        listeners = new HashSet<>();
        separator = ",";
    }

    /**
     * The NotificationManager is looked up once here and reused by every showNotification call.
     */
    public MessageDispatcher(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void addListener(MessageListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Posts a notification only when push has not been turned off in preferences and a user is
     * logged in; otherwise the call does nothing. The id serves as both the PendingIntent request
     * code and the notification id. A repeated id therefore replaces the earlier notification, and
     * FLAG_UPDATE_CURRENT refreshes the extras of its pending intent.
     */
    public void showNotification(int id, Intent intent, String from, String content) {
        boolean isCloseNotification = PreferenceHelper.getBoolean(this.context, "KEY_IS_CLOSE_PUSH", false);
        if (!isCloseNotification && UserSession.isLoggedIn()) {
            // The action_from extra is added before the intent is wrapped, so it travels inside
            // the pending intent.
            intent.putExtra("action_from", 1001);
            Notification.Builder builder = new Notification.Builder(this.context);
            PendingIntent pendingIntent = PendingIntent.getActivity(this.context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent).setSmallIcon(R.drawable.ic_launcher)
                    .setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentTitle(from)
                    .setContentText(content);
            Notification notification = builder.getNotification();
            boolean closeVoice = PreferenceHelper.getBoolean(this.context, "KEY_IS_CLOSE_VOICE", false);
            boolean closeVibrate = PreferenceHelper.getBoolean(this.context, "KEY_IS_CLOSE_VIBRATE", false);
            // Sound and vibration are added only when their preference flags are false. Lights are
            // added every time. Auto-cancel is set both on the builder and in the flags.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            if (!closeVoice) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }

            if (!closeVibrate) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }

            notification.defaults |= Notification.DEFAULT_LIGHTS;
            this.notificationManager.notify(id, notification);
        }
    }

    /**
     * 分发消息
     */
    public void dispatch(ActionMessage msg) {

        Serializable serializable = msg.getPayload();
        // Types are 1 (chat lists keyed by string), 2 (onNewMessage), 3 (conversation update), 4
        // (action), 5 (onJoinedConversation), 6 (onRevokeMessage) and 20 (handleMessage); any
        // other type is ignored. Types that carry a payload skip the listeners when the payload is
        // null, and a payload of the wrong class throws ClassCastException at the cast.
        switch (msg.getType()) {
            case 1:
                if (serializable != null) {

                    // Only the HashMap class is checked here. Its key and element types are not
                    // checked, so a wrong inner type fails only when a listener reads it.
                    @SuppressWarnings("unchecked")
                    HashMap<String, List<Chat>> chats = (HashMap<String, List<Chat>>) serializable;
                    if (listeners != null && listeners.size() > 0) {
                        for (MessageListener listener : listeners) {
                            listener.onMessage(chats);
                        }
                    }
                }
                break;
            case 2:
                if (listeners != null && listeners.size() > 0) {

                    for (MessageListener listener : listeners) {
                        listener.onNewMessage();
                    }
                }

                break;
            case 3:
                if (serializable != null) {
                    Conversation conversation = (Conversation) serializable;
                    if (listeners != null && listeners.size() > 0) {
                        for (MessageListener listener : listeners) {
                            listener.onUpdateConversation(conversation);
                        }
                    }
                }
                break;
            case 4:
                if (serializable != null) {
                    MessageAction action = (MessageAction) serializable;
                    if (listeners != null && listeners.size() > 0) {
                        for (MessageListener listener : listeners) {
                            listener.onAction(action);
                        }
                    }
                }
                break;
            case 5:
                if (listeners != null && listeners.size() > 0) {
                    for (MessageListener listener : listeners) {
                        listener.onJoinedConversation();
                    }
                }
                break;
            case 6:
                if (serializable != null) {
                    ChatMessage chatMessage = (ChatMessage) serializable;
                    // a detail message carries a comma-separated list of revoked indexes
                    if (chatMessage.getType() == 1076) {
                        // Entries that parse to -1 are skipped. For example, detail "3,7" gives
                        // indexes 3 and 7, and each listener is notified once per index, in that
                        // order.
                        String indexes = chatMessage.getMessageDetail();
                        String[] items = indexes.split(",");
                        long cid = chatMessage.getCid();
                        long child = chatMessage.getChildId();
                        long fromId = chatMessage.getSid();
                        for (String item : items) {
                            long index = NumberParser.parseLong(item);
                            if (index != -1) {
                                // An index with no locally stored chat is recorded through
                                // ChatIndexTracker.track with the cid, child id, sender id and
                                // index. Listeners are notified whether or not the chat was found.
                                if (ChatDao.getInstance().find(cid, child, fromId, index) == null) {
                                    ChatIndexTracker.track(cid, child, fromId, index);
                                }
                                if (listeners != null && listeners.size() > 0) {
                                    for (MessageListener listener : listeners) {
                                        listener.onRevokeMessage(cid, child, index);
                                    }
                                }
                            }
                        }
                    } else {

                        // Any other chat message type revokes only that message's own index.
                        if (listeners != null && listeners.size() > 0) {
                            for (MessageListener listener : listeners) {
                                listener.onRevokeMessage(chatMessage.getCid(), chatMessage.getChildId(),
                                        chatMessage.getIndex());
                            }
                        }
                    }
                }
                break;
            case 20:
                if (serializable != null) {
                    ChatMessage chatMessage = (ChatMessage) serializable;
                    if (listeners != null && listeners.size() > 0) {
                        for (MessageListener listener : listeners) {
                            listener.handleMessage(chatMessage);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Every method runs synchronously inside dispatch, one call per registered listener. It must
     * not add or remove listeners while dispatch is iterating the shared set.
     */
    public interface MessageListener {
        void onMessage(HashMap<String, List<Chat>> chats);

        void onUpdateConversation(Conversation conversation);

        void onRevokeMessage(long cid, long child, long index);

        void onJoinedConversation();

        void onAction(MessageAction action);

        void onNewMessage();

        void handleMessage(ChatMessage chatMessage);
    }

}
