/*
 * Shows incoming short video chat requests and drives the call that follows. onRequestReceived
 * drops requests from disconnected users and repeats, then calls showRequest, which shows the
 * notice and arms a 15-second expiry. Agreeing fetches a token if needed, joins a channel named
 * from both user ids and schedules a follow-up; ignoring sends a hang-up. All delayed work shares
 * one Handler, so clearing it cancels expiry, follow-up and channel release together.
 */
package com.garlara.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.AppLogger;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.entity.DisconnectUser;
import com.garlara.secret.entity.ShortChatRequest;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.MatchExecutor;

import java.util.List;

public class ShortVideoChatBuilder extends ActivityPresenter<Activity> {

    private static final String TAG = "ShortVideoChatBuilder";

    /**
     * How long a shown request lives, and the default follow-up delay when chatDuration is 0.
     */
    private static final int CALL_TIMEOUT_MS = 15000;

    private MatchExecutor executor;
    View noticeView;
    private TextView nicknameView;
    private TextView contentView;
    /**
     * Created on the constructing thread's looper. It carries timeoutTask, retryTask and
     * ChannelListener's delayed release.
     */
    Handler handler;

    /**
     * Last request shown. sendHangup, acceptRequest, ChannelListener and RetryRequestTask read it,
     * and RequestTimeoutTask sets it to null.
     */
    ShortChatRequest request;
    /**
     * nvid of the request on screen, or 0 when none; hideRequestIfMatch compares against it.
     */
    long currentNvid;
    private String requestedNvids;
    /**
     * Call length in seconds from the user-info fetch. It stays 0 until loaded, which selects
     * CALL_TIMEOUT_MS as the follow-up delay.
     */
    int chatDuration;

    /**
     * Last time each nvid was shown, keyed by the nvid cast to int, so repeats within
     * CALL_TIMEOUT_MS can be dropped.
     */
    private SparseArray<Long> pendingTimes;

    private Runnable timeoutTask;
    private Runnable retryTask;
    boolean channelJoined;
    /**
     * Cached once fetched, so later accepts skip the token request.
     */
    String token;
    NRtcManager rtcManager;

    public ShortVideoChatBuilder(Activity context) {
        super(context);
        handler = new Handler();

        currentNvid = 0;
        chatDuration = 0;
        channelJoined = false;
        requestedNvids = "";

        pendingTimes = new SparseArray<>();
        // Both tasks are created once so that removeCallbacks later matches the same instances.
        timeoutTask = new RequestTimeoutTask(this);
        retryTask = new RetryRequestTask(this);
    }

    @Override
    public void initViews() {

        noticeView = findView(R.id.v_video_request_notice);
        TextView agreeButton = (TextView) findView(R.id.tv_agree_video_request);
        TextView ignoreButton = (TextView) findView(R.id.tv_ignore_video_request);
        nicknameView = (TextView) findView(R.id.tv_video_request_nickname);
        contentView = (TextView) findView(R.id.tv_video_request_content);

        agreeButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int vid = v.getId();
        switch (vid) {
            case R.id.tv_agree_video_request:
                acceptRequest(v);
                break;
            case R.id.tv_ignore_video_request:
                rejectRequest(v);
                break;
        }
    }

    /**
     * Sends a hang-up with zero child id and types, clears every pending handler task and hides
     * the notice; request itself is kept.
     */
    private void rejectRequest(View view) {
        sendHangup(0, 0, 0);
        // This also cancels the pending expiry, so currentNvid and the notice are cleared here
        // directly.
        handler.removeCallbacksAndMessages(null);

        currentNvid = 0;
        hideView(noticeView);
    }

    /**
     * Builds the hang-up URL from the three values plus the current request's nvid, if any, and
     * sends it with CancelVideoCallback.
     */
    private void sendHangup(long childId, int hangType, int videoType) {
        RequestParams params = new RequestParams();
        params.put("childId", childId);
        params.put("hangType", hangType);
        params.put("videoType", videoType);
        if (request != null) {
            params.put("nvid", request.getNvid());
        }

        String url = ApiUrls.buildUrlWithParams(ApiUrls.hangUpVideo, params.getParams());

        http.get(url, new CancelVideoCallback(this));
    }

    /**
     * Does nothing without a request. When no token is cached, the channel join happens later
     * inside TokenRequestCallback.
     */
    private void acceptRequest(View view) {
        if (request != null) {
            showToast("正在连接视聊，请稍等一会儿");
            if (token == null) {
                fetchToken(0, buildChannelName(request));
            } else {
                joinChannel(buildChannelName(request));
            }
            // The expiry would set request to null, and the follow-up scheduled below reads
            // request.
            handler.removeCallbacks(timeoutTask);

            hideView(noticeView);
            // Follow-up delay: a chatDuration of 0 gives 15000 ms and 60 gives 60000 ms.
            int totalTime = chatDuration == 0 ? CALL_TIMEOUT_MS : chatDuration * 1000;
            handler.postDelayed(retryTask, totalTime);
            currentNvid = 0;
        }
    }

    /**
     * Takes the shared RTC instance, initialises it, installs a fresh ChannelListener and joins
     * with the cached token. Without a token it only logs.
     */
    void joinChannel(String channel) {
        rtcManager = NRtcManager.getInstance();
        rtcManager.initDefault((Context) activity);
        rtcManager.replaceCallback(new ChannelListener(this));
        if (token != null) {
            // Long.parseLong throws NumberFormatException if the session user id is not numeric.
            rtcManager.joinChannel(token, channel, Long.parseLong(UserSession.getCurrentUserId()));
        } else {
            AppLogger.log(TAG, "createChannel - 获取token为空");
        }
    }

    // Smaller user id first, so both sides end up in the same channel
    private String buildChannelName(ShortChatRequest request) {
        int userid;
        int chatId = request.getUserid();
        userid = Integer.parseInt(UserSession.getCurrentUserId());
        if (userid > chatId) {
            int tmp = chatId;
            chatId = userid;
            userid = tmp;
        }
        // For example, current user 42 and request user 17 give CONVERSATION_SHORT_17_42.
        return "CONVERSATION_SHORT_" + userid + "_" + chatId;
    }

    private void fetchToken(int cid, String channelName) {
        RequestParams params = new RequestParams();
        params.put("childId", cid);
        String url = ApiUrls.buildUrlWithParams(ApiUrls.getNetease, params.getParams());
        http.get(url, new TokenRequestCallback(this, channelName));
    }

    /**
     * Builds the notice text from age, sex and school. If this nvid is in userList, it hides the
     * notice; otherwise it shows the request unless the same nvid was shown within
     * CALL_TIMEOUT_MS.
     */
    public void onRequestReceived(ShortChatRequest request, List<DisconnectUser> userList) {
        int sex = request.getSex();
        request.getCity();
        int age = request.getGeneration();
        String gender;
        String pronoun;
        long nvid = request.getNvid();
        boolean exist = false;
        // A sex of 0 selects the female wording; any other value selects the male wording.
        if (sex == 0) {
            gender = "女";
            pronoun = "她";
        } else {
            gender = "男";
            pronoun = "他";
        }
        String school = request.getSchool();
        if (school == null) {
            school = "";
        }
        // Schools longer than 9 characters are cut to 6 plus an ellipsis, so a 12-character name
        // becomes 9.
        if (school.length() > 9) {
            school = school.substring(0, 6) + "...";
        }
        String info = age + "岁" + gender + "同学来自" + school + "\n和" + pronoun + "亲密聊天吧";

        for (int i = 0; i < userList.size(); i++) {
            DisconnectUser user = userList.get(i);
            if (user.getNvid() == nvid) {
                exist = true;
                // Hides the notice only if it shows this nvid, and then also clears every handler
                // task.
                hideRequestIfMatch(nvid);
            }
        }
        if (!exist) {
            // Ignore repeats of the same request within the timeout
            Long pendingTime = pendingTimes.get((int) nvid, 0L);
            long currentTime = System.currentTimeMillis();
            // An unseen nvid defaults to 0, so it passes. Shown at time t, a repeat at t+10000 is
            // dropped, while one at t+16000 is shown and restamped.
            if (currentTime - pendingTime > CALL_TIMEOUT_MS) {
                showRequest(request.getNickname(), info, request);
                pendingTimes.put((int) nvid, currentTime);
            }
        }
    }

    /**
     * Makes this request current, restarts the expiry and shows the notice. It fills only
     * non-empty text, so empty values keep the previous request's text, and it fetches the call
     * duration while it is still unknown.
     */
    public void showRequest(String nickname, String content, ShortChatRequest request) {
        this.request = request;
        currentNvid = request.getNvid();
        if (!requestedNvids.contains(String.valueOf(currentNvid))) {
            requestedNvids += "" + currentNvid + " ";
        }
        // Removing the old timer first leaves one pending expiry, timed from the newest request.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, CALL_TIMEOUT_MS);
        showView(noticeView);
        if (!TextUtils.isEmpty(nickname)) {
            nicknameView.setText(nickname);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (chatDuration == 0) {
            queryChatDuration();
        }
    }

    /**
     * Creates the MatchExecutor lazily and fetches the current user's info; ChatDurationCallback
     * then fills in chatDuration.
     */
    private void queryChatDuration() {
        if (executor == null) {
            executor = new MatchExecutor(activity);
        }
        executor.fetchUserInfo(UserSession.getCurrentUserId(), new ChatDurationCallback(this));
    }

    /**
     * An nvid of 0 hides unconditionally; any other value must equal currentNvid. A match removes
     * every handler task, including a pending follow-up or channel release.
     */
    public void hideRequestIfMatch(long nvid) {
        if (nvid == 0 || nvid == currentNvid) {
            hideView(noticeView);
            handler.removeCallbacksAndMessages(null);
            currentNvid = 0;
        }
    }

    final void showToast(String text) {
        showMessage(text);
    }

    /**
     * Releases the RTC manager if one was made, cancels all handler tasks and forgets show times,
     * so the same nvid can show again at once.
     */
    public void release() {
        if (rtcManager != null) {
            rtcManager.release();
        }
        handler.removeCallbacksAndMessages(null);
        pendingTimes.clear();
    }

    /**
     * request must be non-null because its user id becomes the conversation name; RetryRequestTask
     * checks it before calling.
     */
    final void sendGreeting() {
        ConversationExecutor executor = new ConversationExecutor(activity);
        String conversationName = "" + request.getUserid();
        executor.requestChatWithSetting(conversationName, 1, 1, 1, null, false);
    }

    /**
     * Sends a private-chat creation request for the request's user with fixed flags;
     * PrivateRequestCallback toasts on success.
     */
    final void sendApplyGame() {
        if (request != null) {
            RequestParams params = new RequestParams();
            params.put("userid", UserSession.getCurrentUserId());
            params.put("cid", -102);
            params.put("chatUserId", request.getUserid());
            params.put("applySource", 1);
            params.put("createLocation", 1);
            params.put("noLimit", 1);

            HttpRequestBuilder
                    .getInstance()
                    .request(ApiUrls.createPrivateChatRequestPhp, params, new PrivateRequestCallback(this));
        }
    }
}
