/*
 * Sends push-related posts for the current user: registering the push client id, subscribing or
 * unsubscribing tags, and reporting a conversation's tag. Every sending method first requires
 * UserSession.hasCurrentUser(). The register, subscribe and unsubscribe methods also need a
 * non-empty UserSession.pushClientId, so calls made before both are set send nothing. Each post
 * uses its own UCallBack subclass, whose handling is inherited.
 */
package com.garlara.secret.executor;

import android.content.Context;
import android.text.TextUtils;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.PushTag;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;

import java.util.List;

public class PushTagExecutor extends ContextExcuter {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static final int MODE_FIVE = 5;

    public PushTagExecutor(Context context) {
        super(context);
    }

    public void registerPush() {
        if (!UserSession.hasCurrentUser()) return;
        if(!TextUtils.isEmpty(UserSession.pushClientId)) {
            RequestParams params = new RequestParams();
            params.put("userid", UserSession.getCurrentUserId());
            params.put("clientId", UserSession.pushClientId);
            params.put("osType", 0);

            String url = ApiUrls.buildDefaultUrl(ApiUrls.blankPath9);
            http.post(url, params.build(), new PushRegisterCallback(this));
        }
    }

    /**
     * 更新tags
     */
    public void updatePushTags(List<PushTag> tags) {
        if (!UserSession.hasCurrentUser()) {
            return;
        }

        // A null or empty list sends nothing. Otherwise PushTag.toStringTags converts the list to
        // one string, which subscribeTag sends as a single scid value.
        if(tags != null && tags.size() > 0) {
            String strTags = PushTag.toStringTags(tags);

            subscribeTag(strTags);
        }
    }

    public void subscribeTag(String tags) {
        if (!UserSession.hasCurrentUser()) {
            return;
        }

        if(!TextUtils.isEmpty(UserSession.pushClientId)) {
            RequestParams params = new RequestParams();
            params.put("userid", UserSession.getCurrentUserId());
            params.put("scid", tags);

            String url = ApiUrls.buildDefaultUrl(ApiUrls.pushSubscribePath);
            http.post(url, params.build(), new PushTagCallback(this));
        }
    }

    public void unsubscribeTag(String tag) {
        if (!UserSession.hasCurrentUser()) {
            return;
        }

        if(!TextUtils.isEmpty(UserSession.pushClientId)) {
            RequestParams params = new RequestParams();
            params.put("userid", UserSession.getCurrentUserId());
            params.put("scid", tag);

            String url = ApiUrls.buildDefaultUrl(ApiUrls.pushUnsubscribePath);
            http.post(url, params.build(), new PushUnsubscribeCallback(this));
        }
    }

    public void markConversation(Conversation conversation) {
        // A conversation that isFaces and has isExit equal to 1 is skipped by the empty branch. A
        // null conversation or a missing current user also sends nothing.
        if(conversation != null && conversation.isFaces() && conversation.getIsExit() == 1) {
        } else if (conversation != null && UserSession.hasCurrentUser()) {
            RequestParams params = new RequestParams();
            params.put("userid", UserSession.getCurrentUserId());
            // Exactly one of prvtag and convtag carries the conversation's tag: group
            // conversations fill convtag and other conversations fill prvtag. The unused one is
            // sent as an empty string.
            String prvTag = "";
            String convTag = "";
            if (conversation.isGroup()) {
                convTag = conversation.getTag();
            } else {
                prvTag = conversation.getTag();
            }

            params.put("prvtag", prvTag);
            params.put("convtag", convTag);

            String url = ApiUrls.buildDefaultUrl(ApiUrls.conversationTagPath);
            http.post(url, params.build(), new ConversationTagCallback(this));

        }
    }

    public void fetchPage(int page, BaseExcutor.ResultCallback<String> callback) {
    }

    public void onCountChanged(int count) {
    }
}
