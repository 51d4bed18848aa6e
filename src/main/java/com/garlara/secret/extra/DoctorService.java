/*
 * Runs as a sticky background service that polls the chat server on its own thread and turns
 * incoming messages into broadcast intents. PollThread loops every intervalSeconds while running
 * is true, starting DoctorKeepService when it is not running, and uses the shared static tickCount
 * to decide when to fetch messages for MessageDispatcher.currentConversation or upload recent push
 * tags. Other code can call requestFastPoll to make the next loop poll at once. Delivered messages
 * are queued, flushed after a delay through the handler, and turned into intents by AsyncTask
 * senders that build off the main thread and broadcast on it.
 */
package com.garlara.secret.extra;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.image.TimestampCache;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.framework.util.Logger;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.framework.util.ServiceUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.DateUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ChatDao;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.PushTagDao;
import com.garlara.secret.entity.ChatMessage;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.NotificationMessage;
import com.garlara.secret.entity.PushTag;
import com.garlara.secret.entity.ShortChatMessage;
import com.garlara.secret.entity.ShortChatRequest;
import com.garlara.secret.entity.UnreadMessage;
import com.garlara.secret.executor.ConversationExecutor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorService extends Service {

    public static final String TAG = "DoctorService";
    /**
     * Broadcast from onDestroy so listeners learn the service has stopped.
     */
    public static final String ACTION_DESTROY = "com.garlara.secret.extra.DoctorService.destory";
    /**
     * Loop condition of PollThread; cleared in onDestroy, so the thread ends after its current
     * sleep, up to intervalSeconds later.
     */
    private boolean running;
    /**
     * While true, refreshMessages returns without requesting, so a sync elsewhere is not
     * overlapped by a poll.
     */
    public static boolean syncing;

    Context appContext;

    /**
     * Page size sent with each message-list request.
     */
    public static final int PAGE_SIZE = 100;

    /**
     * Sleep between PollThread loops, read on every loop, so a change takes effect after the
     * current sleep.
     */
    public static int intervalSeconds = 3;

    /**
     * Loop counter shared with static callers; volatile because requestFastPoll writes it from
     * other threads while PollThread reads and increments it.
     */
    public static volatile int tickCount = 0;

    public static boolean paused = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the thread starts because the loop and every DAO created here use appContext.
        this.appContext = this;
        running = true;
        // The thread is started before the receiver is registered; handler is already built by its
        // field initializer, so enqueueNotification can run as soon as a broadcast arrives.
        new PollThread().start();

        IntentFilter filter = new IntentFilter(
                "com.garlara.secret.action.ONDELIVERMESSAGE");
        filter.addAction("com.garlara.secret.action.CREATE_CONVERSATION");
        messageReceiver = new ActionReceiver();
        // Undone by unregisterReceiver in onDestroy.
        ActionConstants.registerAppReceiver(this, messageReceiver, filter);
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Passes START_STICKY in the flags slot; the value returned is whatever the base Service
        // returns.
        return super.onStartCommand(intent, android.app.Service.START_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop the loop, announce destruction, stop receiving new messages, then
        // flush what is already queued before dropping the handler's pending delayed flush.
        stopForeground(true);
        running = false;
        sendBroadcast(new Intent(ACTION_DESTROY));

        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }

        if (handler != null) {
            // Sends any queued notifications now, since removing the callbacks below cancels the
            // delayed flush that enqueueNotification scheduled.
            flushNotifications();
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    /**
     * Called on every poll loop, so DoctorKeepService is started again within one interval of
     * stopping.
     */
    private void ensureDoctorKeepRunning() {
        if (!ServiceUtils.isServiceRunning(appContext, "com.garlara.secret.extra.DoctorKeepService")) {
            //触发服务的启动
            startDoctorKeepService(appContext);
        }
    }

    private void startDoctorKeepService(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, DoctorKeepService.class);
            context.startService(intent);
        }
    }

    private int cycleIndex = 0;

    PushTagDao pushTagDao;

    /**
     * 10 meets both thresholds in PollThread (at least 2 in a conversation, at least 10 outside),
     * so the next loop polls whatever the counter was.
     */
    public static void requestFastPoll() {
        tickCount = 10;
    }

    // 立即轮询一次（如提交测试后等待对方的消息）
    public static void refresh() {
        requestFastPoll();
    }

    public static void notifyTestSent() {
        requestFastPoll();
    }

    // 轮询取到了当前会话的新消息，聊天页需要重新载入列表
    public static volatile boolean needReload = false;

    /**
     * true fetches messages for the open conversation; false uploads push tags.
     */
    private void poll(boolean isMessage) {
        if (isMessage) {
            refreshMessages();
        } else {
            uploadPushTags();
        }
    }

    private void refreshMessages() {
        // Needs a network, no running sync and an open conversation; otherwise this tick is
        // skipped and retried on a later poll.
        if (NetworkUtils.isNetworkAvailable(appContext) && !syncing) {
            Conversation oCurrentConversation = MessageDispatcher.currentConversation;
            if (oCurrentConversation != null) {
                if (pushTagDao == null)
                    pushTagDao = new PushTagDao(appContext);

                RequestParams p = new RequestParams();

                p.put("userId", UserSession.getCurrentUserId());
                final String value = oCurrentConversation.getTag();

                // Needs pushTagDao, created just above, because resolveMilliSecond may read it.
                String time = resolveMilliSecond(value);
                p.put("milliSecond", time);
                Logger.debug("refreshMessage:" + time);
                p.put("tag", value);
                p.setPageSize(PAGE_SIZE);
                // An empty tag still goes through timestamp resolution, but no request is sent.
                if (!TextUtils.isEmpty(value)) {
                    String url = ApiUrls.buildDefaultUrl(ApiUrls.getMessageListPhp);
                    ((BaseApplication) getApplication()).getFinalHttp().post(url, p.toHttpParams(),
                            new PollingMessageCallback(this, value));
                }
            }
        }
    }

    public void uploadPushTags() {
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            // The request is skipped when the JSON comes back empty.
            String tagsJson = buildPushTagsJson();
            if (!TextUtils.isEmpty(tagsJson)) {
                RequestParams p = new RequestParams();
                p.put("userId", UserSession.getCurrentUserId());
                p.put("msgContent", tagsJson);
                String url = ApiUrls.buildDefaultUrl(ApiUrls.uploadPushTagsPhp);
                ((BaseApplication) getApplication()).getFinalHttp().post(url, p.toHttpParams(),
                        new UnreadMessageCallback(this));
            }
        }
    }

    /**
     * Picks the time to fetch messages from, in order: a positive cached value, the tag's stored
     * last-fetch time, then the default from DateUtils. Any value not taken from the cache is
     * written back, so later calls for the same tag hit the cache. Caller must have created
     * pushTagDao.
     */
    private String resolveMilliSecond(String tag) {
        String milSecond = "";
        long time = TimestampCache.get(tag);
        if (time > 0) {
            milSecond = time + "";
        } else {
            PushTag pushTag = pushTagDao.findTag(tag);
            if (pushTag != null) {
                milSecond = pushTag.getLastGetMessageMills() + "";
            } else {
                milSecond = DateUtils.getDefaultMilliSecond(appContext);
            }

            TimestampCache.putParsed(tag, milSecond);
        }
        return milSecond;
    }


    private ActionReceiver messageReceiver;

    /**
     * Lazily creates the DAO with the given context, then formats the current user's recent tags.
     */
    private String getPushTagsString(Context context) {
        if (pushTagDao == null)
            pushTagDao = new PushTagDao(context);

        return PushTag.toStringTags(pushTagDao.findRecent(UserSession.getCurrentUserId()));
    }

    /**
     * In a conversation, only its children tags are used, and tags stays null when it has none;
     * with no conversation, the user's recent tags are used.
     */
    private String buildPushTagsJson() {
        if (pushTagDao == null)
            pushTagDao = new PushTagDao(appContext);

        List<PushTag> tags = null;
        Conversation oCurrentConversation = MessageDispatcher.currentConversation;
        if (oCurrentConversation != null) {
            String kidTags = oCurrentConversation.getChildrenTags();
            if (!TextUtils.isEmpty(kidTags)) {
                tags = pushTagDao.findRecentForTags(kidTags);
            }
        } else {
            tags = pushTagDao.findRecent(UserSession.getCurrentUserId());
        }

        final String strObject = PushTag.toJson(tags);

        return strObject;

    }

    int unreadCount = 0;


    /**
     * Updates the locally stored conversation with key -200 from a JSON response and saves it with
     * its parent. Nothing happens if that conversation is not stored; unparseable JSON is logged
     * and ignored.
     */
    void applyConversationUpdate(String resultJson) {
        long groupId = -200;
        ConversationDao conversationDao = new ConversationDao(appContext);
        Conversation myGroup = conversationDao.getConversationByKey(groupId, 0, 0);
        try {
            if (myGroup != null) {
                JSONObject jsonObject = new JSONObject(resultJson);
                // Keys "st", "time" and "num" hold the last message, its time and a count; empty
                // values leave the stored fields unchanged.
                String lastSpeakContent = jsonObject.optString("st");
                String lastSpeakTime = jsonObject.optString("time");

                if (!TextUtils.isEmpty(lastSpeakContent)) {
                    myGroup.setLastChatContent(lastSpeakContent);
                }
                if (!TextUtils.isEmpty(lastSpeakTime)) {
                    //"yyyy-MM-dd HH:mm:ss
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date parse = null;
                    try {
                        parse = sdf.parse(lastSpeakTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A time not matching the pattern fails to parse, and the stored last chat
                    // time is kept.
                    if (parse != null) {
                        myGroup.setLastChatTime(parse);
                    }
                }
                int groupUserTotal = jsonObject.optInt("num", 0);
                // The count goes into the userSex field; a missing "num" stores 0.
                myGroup.setUserSex(groupUserTotal);
                conversationDao.updateConversationAndParent(myGroup);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Handles the two actions registered in onCreate; the checks are independent, so one intent
     * can only match one action.
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.garlara.secret.action.ONDELIVERMESSAGE".equals(intent
                    .getAction())) {
                // DATA holds a JSON message; a parse failure is logged and the broadcast dropped.
                String data = intent.getStringExtra("DATA");
                try {
                    ShortChatMessage message = JSON.parseObject(data, ShortChatMessage.class);
                    if (message!=null){
                        ChatMessage chatMessage = message.toChatMessage();
                        NotificationMessage notificationMessage = new NotificationMessage();
                        notificationMessage.setChatMessage(chatMessage);
                        // Fixed title; the description is the message text.
                        notificationMessage.setTitle("\u6536\u5230\u65b0\u6d88\u606f");
                        notificationMessage.setDescription(chatMessage.getMessage());
                        // Queued rather than shown at once, so messages arriving close together go
                        // out as one batch.
                        enqueueNotification(notificationMessage);
                    }
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }

            }
            if ("com.garlara.secret.action.CREATE_CONVERSATION".equals(intent
                    .getAction())) {
                // A missing extra gives 0, which is ignored.
                long cid = intent.getLongExtra("cid", 0);
                if (cid > 0) {
                    new ConversationExecutor(context).fetchConversationByIdString
                            (cid);
                }
            }
        }
    }

    /**
     * Converts each short message to a notification; entries whose conversion throws are skipped
     * silently, so the result may be shorter than the input but is never null.
     */
    private List<NotificationMessage> toNotifications(List<ShortChatMessage> liveMessageList) {
        List<NotificationMessage> msgs = new ArrayList<NotificationMessage>();
        if (liveMessageList != null && liveMessageList.size() > 0) {
            for (int i = 0; i < liveMessageList.size(); i++) {
                ShortChatMessage shortMessage = liveMessageList.get(i);
                try {
                    ChatMessage chatMessage = shortMessage.toChatMessage();
                    NotificationMessage notificationMessage = new NotificationMessage(chatMessage);
                    if (notificationMessage != null)
                        msgs.add(notificationMessage);
                } catch (Exception e) {
                }
            }
        }

        return msgs;
    }

    /**
     * Same conversion for chat requests: failing entries are dropped, and null or empty input
     * gives an empty list.
     */
    private List<NotificationMessage> requestsToNotifications(List<ShortChatRequest> chatRequests) {
        List<NotificationMessage> msgs = new ArrayList<NotificationMessage>();
        if (chatRequests != null && chatRequests.size() > 0) {
            for (int i = 0; i < chatRequests.size(); i++) {
                ShortChatRequest shortRequest = chatRequests.get(i);
                try {
                    ChatMessage chatMessage = shortRequest.toChatMessage();
                    NotificationMessage notificationMessage = new NotificationMessage(chatMessage);
                    msgs.add(notificationMessage);
                } catch (Exception e) {
                }
            }
        }

        return msgs;
    }

    /**
     * With a conversation open, starting from tickCount 0, loops run 0→1, 1→2, then poll at 2 and
     * reset, so messages are fetched every second loop, about every 6 seconds at 3 seconds each.
     * Outside a conversation, polling waits for 10, so after a reset it takes ten loops, about 30
     * seconds.
     */
    class PollThread extends Thread {
        @Override
        public void run() {
            while (running) {
                ensureDoctorKeepRunning();
                if (UserSession.hasCurrentUser()) {
                    Conversation oCurrentConversation = MessageDispatcher.currentConversation;
                    if (oCurrentConversation != null) {
                        // unreadCount reaching exactly 200 also forces a fetch regardless of the
                        // counter.
                        if (tickCount >= 2 || unreadCount == 200) {
                            tickCount = 0;
                            poll(true);
                        }
                        tickCount++;
                        if (oCurrentConversation.isGroup() && !TextUtils.isEmpty(oCurrentConversation.getChildrenTags())) {
                            // Keeps cycleIndex within 1 to 21 for group conversations with
                            // children tags.
                            if (cycleIndex >= 21) {
                                cycleIndex = 0;
                            }
                            cycleIndex++;
                        }

                    } else {
                        if (tickCount >= 10) {
                            tickCount = 0;
                            // Tag upload outside a chat also depends on this session flag; the
                            // counter resets either way.
                            if (UserSession.uploadTagsOutsideChat) {
                                poll(false);
                            }
                        }
                        tickCount++;
                    }
                }
                // An interrupt only cuts the sleep short; the loop still continues while running
                // is true.
                try {
                    sleep(intervalSeconds * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Turns polled short messages into notification intents in the background, then broadcasts
     * them on the main thread.
     */
    class ShortChatSender extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return buildIntents((List[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            sendIntents((List<Intent>) result);
        }

        /**
         * Uses only the first list; null or empty input yields null, and sendIntents then sends
         * nothing.
         */
        protected List<Intent> buildIntents(List<ShortChatMessage>... values) {
            List<ShortChatMessage> liveMessageList = values[0];
            if (liveMessageList != null && liveMessageList.size() > 0) {
                ChatNotificationDispatcher dispatcher = new ChatNotificationDispatcher(
                        appContext);
                List<NotificationMessage> msgs = toNotifications(liveMessageList);
                if (msgs != null && msgs.size() > 0)
                    dispatcher.processNotifications(msgs, false);
                return dispatcher.getPendingIntents();

            } else
                return null;
        }

        protected void sendIntents(List<Intent> values) {
            super.onPostExecute(values);
            if (values != null && values.size() > 0) {
                for (Intent intent : values) {
                    appContext.sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Same background-then-broadcast flow for unread-message summaries passed to
     * handleUnreadMessages.
     */
    class UnreadSender extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return buildIntents((List[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            sendIntents((List<Intent>) result);
        }

        protected List<Intent> buildIntents(List<UnreadMessage>... values) {
            List<UnreadMessage> messages = values[0];
            if (messages != null && messages.size() > 0) {
                ChatNotificationDispatcher dispatcher = new ChatNotificationDispatcher(
                        appContext);
                if (messages != null && messages.size() > 0)
                    dispatcher.handleUnreadMessages(messages);
                return dispatcher.getPendingIntents();

            } else
                return null;
        }

        protected void sendIntents(List<Intent> values) {
            super.onPostExecute(values);
            if (values != null && values.size() > 0) {
                for (Intent intent : values) {
                    appContext.sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Shared between the receiver thread that fills it and the flush that empties it; guarded by
     * its own monitor.
     */
    private List<NotificationMessage> pendingNotifications = new ArrayList<NotificationMessage>();

    /**
     * Only a message entering an empty queue schedules handler message 0 after 2000 ms; later
     * arrivals join the list without scheduling again.
     */
    private void enqueueNotification(NotificationMessage message) {
        if (pendingNotifications.size() == 0)
            handler.sendEmptyMessageDelayed(0, 2000);
        synchronized (pendingNotifications) {
            pendingNotifications.add(message);
        }
    }

    /**
     * Copies and clears under one lock so each queued message is sent exactly once, even if more
     * arrive during the flush.
     */
    private List<NotificationMessage> drainNotifications() {
        List<NotificationMessage> results = new ArrayList<NotificationMessage>();
        synchronized (pendingNotifications) {
            CollectionUtils.addAll(results, pendingNotifications);
            pendingNotifications.clear();
        }

        return results;
    }

    /**
     * Empty queues start no task.
     */
    final void flushNotifications() {
        List<NotificationMessage> messages = drainNotifications();
        if (messages != null && messages.size() > 0) {
            new NotificationSender().execute(new List[]{messages});
        }
    }

    private class NotificationSender extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return buildIntents((List[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            sendIntents((List<Intent>) result);
        }

        /**
         * Always returns the dispatcher's pending intents, even when no message was processed.
         */
        protected List<Intent> buildIntents(List<NotificationMessage>... values) {

            ChatNotificationDispatcher dispatcher = new ChatNotificationDispatcher(
                    appContext);
            if (values != null && values.length > 0) {
                List<NotificationMessage> messages = values[0];
                if (messages != null && messages.size() > 0)
                    dispatcher.processNotifications(messages, true);
            }
            return dispatcher.getPendingIntents();
        }

        protected void sendIntents(List<Intent> values) {
            super.onPostExecute(values);
            if (values != null && values.size() > 0) {
                for (Intent intent : values) {
                    appContext.sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Created in the field initializer, so it exists before onCreate.
     */
    private Handler handler = new ServiceHandler(this);

    /**
     * Lazily created; relies on appContext, so it must not be called before onCreate.
     */
    public ChatDao getChatDao() {
        if (chatDao == null) {
            chatDao = new ChatDao(appContext);
        }
        return chatDao;
    }


    private ChatDao chatDao;

}
