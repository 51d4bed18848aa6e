/*
 * Builds request parameters for the topic, comment and support endpoints and sends them. Most
 * methods use the inherited http client, sending a GET with a query string or a POST with a
 * parameter map, and pair it with a callback class that passes the raw response to a
 * ResultCallback. loadComments, supportComment and the two static methods use HttpRequestBuilder
 * instead. The static ones need no executor instance, so they work without an Activity.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.text.TextUtils;

import com.garlara.framework.base.RequestParams;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.entity.TopicLog;

import java.io.File;

public class TopicExecutor extends BaseExcutor {

    public void loadComments(long cid, int page,int pageSize, final ResultCallback<String> callback) {
        // Unlike the other loaders, this passes RequestParams straight to HttpRequestBuilder
        // instead of building the query URL here.
        RequestParams params = new RequestParams();
        params.put("cid", cid);
        params.put("page", page);
        params.put("pageSize", pageSize);

        HttpRequestBuilder.getInstance().get(
                ApiUrls.getScPictureRanking, params,
                new TopicCommentCallback(this, callback));
    }

    public void loadCommentPage(long cid, int page,int pageSize, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("cid", cid);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // The parameters are appended as a query string to getScUserRanking, and the reply comes
        // with no dialog.
        String url = ApiUrls.buildUrlWithParams(
                ApiUrls.getScUserRanking, params.toQueryParams());

        http.get(url, new TopicListCallback(this, false, callback));
    }
    
    /** 发表评论 */
    public void postComment(long cid, String comment, String topicId, String avatar, String nickname, String headFilePath, int hasMask,
            final ResultCallback<String> callback) {
        // Parameters for a new comment on a topic, sent as a POST to userCommentTopic.
        RequestParams params = new RequestParams();
        params.put("cid", cid);
        params.put("comment", comment);
        params.put("topicId", topicId);
        params.put("avatar", avatar);
        params.put("nickname", nickname);
        params.put("hasMask", hasMask);

        // A head file is attached only for a non-empty path; null or "" sends the comment without
        // a file part.
        if (!TextUtils.isEmpty(headFilePath)) {
            params.put("headFile", new File(headFilePath));
        }
        String url = ApiUrls.buildDefaultUrl(ApiUrls.userCommentTopic);
        http.post(url, params.toPostParams(), new TopicPostCallback(this, false, callback));
    }

    public void loadUserComments(String userId, long cid, int page,int pageSize, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();

        // The userId comes from the caller here, while loadTopicLogs uses the session's current
        // user.
        params.put("userId", userId);
        params.put("cid", cid);
        params.put("page", page);
        params.put("pageSize", pageSize);

        String url = ApiUrls.buildUrlWithParams(
                ApiUrls.getUserTopicList, params.toQueryParams());

        http.get(url, new TopicUserCommentsCallback(this, false, callback));
    }

    public void loadStatistics(int dateType, int ownerType, long cid, int page,
            int pageSize, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("dateType", dateType);
        params.put("ownerType", ownerType);
        params.put("cid", cid);
        params.put("page", page);
        params.put("pageSize", pageSize);
        String url = ApiUrls.buildUrlWithParams(
                ApiUrls.getConversationTopic, params.toQueryParams());
        
        // Calls that use TopicLogCallback show a dialog and invoke the callback without a null
        // check, so they need a non-null ResultCallback.
        http.get(url, new TopicLogCallback(this, true, callback));
    }

    public void loadSupportRecords(int ownerType, long cid,
            final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("ownerType", ownerType);
        params.put("cid", cid);
        // Same TopicLogCallback handling as loadStatistics, but only ownerType and cid are sent to
        // checkConversationTopic.
        String url = ApiUrls.buildUrlWithParams(
                ApiUrls.checkConversationTopic, params.toQueryParams());
        http.get(url, new TopicLogCallback(this, true, callback));
    }

    public void loadTopicReplies(String topicId, long cid,
            int page, int pageSize, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("topicId", topicId);
        params.put("cid", cid);
        params.put("page", page);
        params.put("pageSize", pageSize);

        String url = ApiUrls.buildUrlWithParams(
                ApiUrls.getTopicSupportUser, params.toQueryParams());

        // Replies page through getTopicSupportUser with the same dialog-showing callback as above.
        http.get(url, new TopicLogCallback(this, true, callback));
    }

    public void saveTopicThumb(String topicId, String thumbUrl,
            long cid, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("topicId", topicId);
        params.put("thumbUrl", thumbUrl);
        params.put("cid", cid);
        // The thumbnail is saved with a POST to getOneTopic, not with a GET.
        String url = ApiUrls.buildDefaultUrl(
                ApiUrls.getOneTopic);
        http.post(url, params.toPostParams(),
                new TopicLogCallback(this, true, callback));
    }

    /** 支持某个话题 */
    public void supportTopic(String thumbUrl, int isSupport,
            long cid, int supportType, final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("thumbUrl", thumbUrl);
        params.put("cid", cid);
        params.put("isSupport", isSupport);
        params.put("supportType", supportType);

        // This reaches likeOneTopic like supportComment does, but reports to a callback and does
        // not retry after re-login.
        String url = ApiUrls.buildDefaultUrl(
                ApiUrls.likeOneTopic);
        http.post(url, params.toPostParams(),
                new TopicLogCallback(this, true, callback));
    }

    public void loadTopicLogs(String topicId, int logType,
            String thumbUrl, long cid, int page, int pageSize,
            final ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        // The user is always the session's current user, so this works only while a user is logged
        // in.
        params.put("userId", UserSession.getCurrentUserId());
        params.put("topicId", topicId);
        params.put("logType", logType);
        // 没有 topicId 时才传 thumbUrl
        if (topicId == null && thumbUrl != null) {
            // Even when topicId is null it is still put above; thumbUrl is added only in that
            // case, and only if it is not null.
            params.put("thumbUrl", thumbUrl);
        }
        params.put("cid", cid);
        params.put("page", page);
        params.put("pageSize", pageSize);
        String url = ApiUrls.buildUrlWithParams(
                ApiUrls.getTopicLog, params.toQueryParams());

        // TopicLogsCallback is used here with no dialog.
        http.get(url, new TopicLogsCallback(this, false, callback));
    }

    /** 评论点赞 */
    public static void supportTopicComment(String topicCommentId, int isSupport,
            final ResultCallback<String> callback) {
        // Static, so it needs no executor. CommentSupportHandler receives the comment id and
        // isSupport along with the callback and makes a GET to likeTopicComment.
        HttpRequestBuilder.newUserBuilder().addParam("topicCommentId", topicCommentId)
                .addParam("isSupport", isSupport).executeGet(ApiUrls.likeTopicComment, new CommentSupportHandler(
                        callback, topicCommentId, isSupport));
    }

    /** 点赞 */
    public void supportComment(String thumbUrl, int isSupport,
            long cid, int supportType) {
        // Nothing reports back to the caller. SupportRetryCallback sends the same request again
        // after a re-login.
        RequestParams params = new RequestParams();
        params.put("isSupport", isSupport);
        params.put("thumbUrl", thumbUrl);
        params.put("cid", cid);
        params.put("supportType", supportType);

        HttpRequestBuilder.getInstance().post(ApiUrls.likeOneTopic, params,
                new SupportRetryCallback(this, thumbUrl, isSupport, cid,
                        supportType));

    }
    
    /**
     * 回复爆料
     * @param secret 爆料信息
     * @param topicLog 回复的评论，回复爆料时为null
     * @param comment 评论内容
     * @param avatar 发表评论人的头像地址
     * @param nickname 发表评论人的昵称
     * @param hasMask 是否匿名
     * @param callback 回调函数
     */
    public static void postReply(Secret secret, TopicLog topicLog,
            String comment, String avatar, String nickname, int hasMask, final ResultCallback<String> callback) {
        // secret must not be null. A reply to a comment uses the same cid and topicId as a reply
        // to the secret itself.
        RequestParams params = new RequestParams();
        params.put("cid", secret.getCid());
        params.put("comment", comment);
        params.put("topicId", secret.getTopicId());
        params.put("hasMask", hasMask);
        params.put("avatar", avatar);
        params.put("nickname", nickname);
        // Only a reply to a comment adds the four reply fields, including whether that comment's
        // author was anonymous.
        if (topicLog != null) {
            params.put("replyToUserId", topicLog.getUserID());
            params.put("replyHeader", topicLog.getUserNickName());
            params.put("replyToCommentId", topicLog.getCommentId());
            params.put("replyToUserAnonymous", topicLog.getHasMask());
        }
        // Posts to the same userCommentTopic endpoint as postComment, but through
        // HttpRequestBuilder and without a head file.
        HttpRequestBuilder.getInstance().post(ApiUrls.userCommentTopic, params,
                new ReplyHandler(callback));
    }

    public TopicExecutor(Activity activity) {
        // The activity is handed to BaseExcutor, which supplies the activity and http used by the
        // instance methods.
        super(activity);
    }
}
