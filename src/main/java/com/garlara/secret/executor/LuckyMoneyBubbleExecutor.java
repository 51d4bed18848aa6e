/*
 * Shows or hides a floating ImageView in the activity, depending on whether the server reports a
 * pocket for the current group conversation. setConversation passes the conversation to the shared
 * LuckyMoneyPopups. It hides the bubble for null, non-group or system conversations; otherwise it
 * requests status, and LuckyMoneyCallback calls showBubble or hideBubble. A bubble tap goes to the
 * popup through LuckyMoneyClickListener, and refresh re-checks local state without the network.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.dao.ConversationConfigDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.LuckyMoneyPocket;

public class LuckyMoneyBubbleExecutor extends BaseExcutor {

    /**
     * Package-visible so that LuckyMoneyClickListener can reach it.
     */
    LuckyMoneyPopups popup;
    /**
     * Stays null until showBubble finds the view, so an earlier hideBubble does nothing.
     */
    public ImageView bubbleView;
    /** 会话 */
    private Conversation conversation;
    /** 设置 */
    private ConversationConfigDao settings;

    public LuckyMoneyBubbleExecutor(Activity activity) {
        super(activity);
        popup = new LuckyMoneyPopups(activity);
        settings = ConversationConfigDao.getInstance();
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
        popup.setConversation(conversation);
        if (conversation == null || !conversation.isGroup()
                || conversation.isSystem()) {
            hideBubble();
        } else {
            fetchLuckyMoneyStatus();
        }
    }

    public void refresh() {
        if (conversation == null || !conversation.isGroup()
                || conversation.isSystem()) {
            hideBubble();
        } else {
            // A config status of 1 hides the bubble, and any other value leaves it as it is.
            // refresh never shows the bubble.
            if (1 == conversation.getConfig(activity).getLmStatus()) {
                hideBubble();
            }
        }
    }

    private void fetchLuckyMoneyStatus() {
        if (conversation == null) {
            return;
        }
        // With no network the request is skipped, and the bubble keeps whatever visibility it had.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return;
        }
        RequestParams params = new RequestParams();

        params.put("cid", conversation.getCid());
        params.put("userId", UserSession.getCurrentUserId());

        String url = ApiUrls.buildUrlWithParams(
                ApiUrls.getEarliestMoneyPhp, params.toQueryParams());

        // The reply goes to LuckyMoneyCallback with no progress dialog.
        http.get(url, new LuckyMoneyCallback(this, false));
    }

    public void showBubble(final LuckyMoneyPocket pocket, final int position) {
        if (pocket != null) {
            // The view is looked up on each call, so the bubble works only while the activity
            // layout contains iv_lmbubble.
            bubbleView =  (ImageView) activity.findViewById(R.id.iv_lmbubble);

            if (bubbleView != null) {
                bubbleView.setVisibility(View.VISIBLE);
                // The listener is replaced on each show so that a tap uses the latest pocket and
                // position.
                bubbleView.setOnClickListener(new LuckyMoneyClickListener(this, pocket, position));
            }
        }
    }

    public void hideBubble() {
        if (bubbleView != null) {
            bubbleView.setVisibility(View.GONE);
        }
    }
}
