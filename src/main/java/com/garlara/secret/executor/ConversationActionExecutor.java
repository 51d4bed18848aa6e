/*
 * Builds and sends conversation-related HTTP requests through the inherited http client. Each
 * method fills a RequestParams, builds a URL from an ApiUrls path and passes a response callback
 * to http. POST methods send params.build() as the body, while GET methods fold params.toMap()
 * into the URL. Results reach the caller's ResultCallback through the callback class chosen per
 * method. Two helpers map a 0–100 score to coarse and fine levels, and submitIcon and inviteScore
 * only delegate.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.CacheKeys;
import com.garlara.secret.api.UserSession;

public class ConversationActionExecutor extends BaseExcutor {

    public ConversationActionExecutor(Activity activity) {
        super(activity);
    }

    /**
     * Posts the score and icon URL under the conversation's child id. The progress flag passed to
     * StrictForwardCallback is set to true.
     */
    public void submitScore(Conversation conversation, String icon, int score, ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("prvId", conversation.getChildId());
        params.put("iconUrl", icon);
        params.put("score", score);

        String url = ApiUrls.buildDefaultUrl(ApiUrls.scorePath);
        http.post(url, params.build(), new StrictForwardCallback(this, true, callback));
    }

    /**
     * Maps the score to 1–4 over the ranges 0–30, 31–60, 61–80 and 81–100; for example, 45 gives 2
     * and 80 gives 3. Scores below 0 or above 100 keep the initial 0.
     */
    public int toScoreLevel(int score) {
        int result = 0;
        if(score >= 0 && score <= 30) {
            result = 1;
        } else if(score > 30 && score <= 60) {
            result = 2;
        } else if(score > 60 && score <= 80) {
            result = 3;
        } else if(score > 80 && score <= 100) {
            result = 4;
        }
        return result;
    }

    /**
     * 更细粒度的评级
     */
    public int toFineScoreLevel(int score) {
        // Splits 31–60 into three bands of ten, which gives six levels. For example, 35 gives 2,
        // 55 gives 4, 75 gives 5 and 100 gives 6; scores outside 0–100 stay 0.
        int result = 0;
        if(score >= 0 && score <= 30) {
            result = 1;
        } else if(score > 30 && score <= 40) {
            result = 2;
        } else if(score > 40 && score <= 50) {
            result = 3;
        } else if(score > 50 && score <= 60) {
            result = 4;
        } else if(score > 60 && score <= 80) {
            result = 5;
        } else if(score > 80 && score <= 100) {
            result = 6;
        }
        return result;
    }

    public void sendApply(Conversation item, ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("prvId", item.getChildId());
        params.put("cid", item.getCid());
        params.put("applysource", item.getApplySource());
        // The tag is CacheKeys.CONVERSATION_KEY followed by the cid, an underscore and the child
        // id; for example, cid 12 and child 34 append "12_34".
        params.put("tag", CacheKeys.CONVERSATION_KEY + item.getCid() + "_" + item.getChildId());

        String url = ApiUrls.buildDefaultUrl(ApiUrls.applyPath);
        http.post(url, params.build(), new ConversationActionCallback(this, true, callback));
    }

    public void reportClick(Conversation item, ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("prvId", item.getChildId());
        // clickType is 1 when the saved user's sex is 0 and 0 otherwise, so a saved user must be
        // available from activity.
        params.put("clickType", UserSession.getSavedUser(activity).getSex() == 0 ? 1 : 0);

        String url = ApiUrls.buildDefaultUrl(ApiUrls.clickPath);
        http.post(url, params.build(), new NullableForwardCallback(this, true, callback));
    }

    public void listChildren(int page, int size, String ids, ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("pageSize", size);
        params.put("prvIds", ids);

        String url = ApiUrls.buildUrlWithParams(ApiUrls.childListPath, params.toMap());
        http.get(url, new PlainForwardCallback(this, true, callback));
    }

    public void fetchChildDetail(String tag, long childUserId, ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        // The userId parameter carries the tag string, not a numeric id.
        params.put("userId", tag);
        params.put("childId", childUserId);

        String url = ApiUrls.buildUrlWithParams(ApiUrls.childDetailPath, params.toMap());
        http.get(url, new OptionalForwardCallback(this, true, callback));
    }

    public void fetchConfig(ResultCallback<String> callback) {
        // The parameter set is empty, but the URL still goes through buildUrlWithParams like the
        // other GET requests.
        RequestParams params = new RequestParams();

        String url = ApiUrls.buildUrlWithParams(ApiUrls.configPath, params.toMap());
        http.get(url, new ScoreIconCallback(this, true, callback));
    }

    /** Submits the chosen icon and score for the conversation. */
    public void submitIcon(Conversation conversation, String icon, int score, ResultCallback<String> callback) {
        submitScore(conversation, icon, score, callback);
    }

    /** Invites the other side to score: the apply request of sendApply. */
    public void inviteScore(Conversation conversation, ResultCallback<String> callback) {
        sendApply(conversation, callback);
    }
}
