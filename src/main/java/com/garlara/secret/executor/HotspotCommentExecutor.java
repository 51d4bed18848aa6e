/*
 * Sends the daily-topic comment requests: like, report, publish (with an optional image upload)
 * and load. Each call reads the logged-in user id from UserSession, builds RequestParams, and
 * hands the reply to a dedicated callback that decides when the caller's AjaxCallBack runs.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.HotspotComment;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

public class HotspotCommentExecutor extends BaseExcutor {

	public HotspotCommentExecutor(Activity activity) {
		super(activity);
	}

	/** 赞   */
	public void supportComment(HotspotComment dailyTopicComment, AjaxCallBack<String> callback) {
		// The like state sent is the comment's own isSupport value, so the caller sets it before
		// calling.
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("topicid", dailyTopicComment.getTopicid());
		params.put("dtcid", dailyTopicComment.getDtcid());
		params.put("isSupport", dailyTopicComment.getIsSupport());
		String url = ApiUrls.buildDefaultUrl(ApiUrls.dailyTopicCommentSupportPhp);
		// CommentCallback forwards the response only on an OK code.
		http.post(url, params.toAjaxParams(), new CommentCallback(this, false, callback));
	}

	/** 秘闻举报 */
	public void reportComment(int dtcid, int tipoffType, AjaxCallBack<String> callback) {
		RequestParams params = new RequestParams();
		// The reporting user goes in reportUserId; userid is not sent.
		params.put("reportUserId", UserSession.getCurrentUserId());
		params.put("dtcid", dtcid);
		params.put("tipoffType", tipoffType);
		String url = ApiUrls.buildDefaultUrl(ApiUrls.dailyTopicCommentTipoffPhp);
		// TipoffCallback shows a toast and notifies the caller only on an OK code.
		http.post(url, params.toAjaxParams(), new TipoffCallback(this, false, callback));
	}
	
	public void submitComment(HotspotComment comment, AjaxCallBack<String> callback) {
		RequestParams params = new RequestParams();
        params.put("userid", UserSession.getCurrentUserId());
        params.put("topicid", comment.getTopicid());
        params.put("comment", comment.getComment());
        params.put("isAnonymous", comment.getIsAnonymous());
        // Without an image the comment is posted as plain fields. With one, a multipart header is
        // added to the shared http client.
        if (comment.getUpdateAvatar() != null) {
            http.addHeader("enctype", "multipart/form-data");
            // The bitmap is compressed to a file, and the returned path becomes the uploaded
            // normalAvatarFile.
            String path = BitmapUtils.compressImage(comment.getUpdateAvatar());
            File file = new File(path);
            params.put("normalAvatarFile", file);
        }
        String url = ApiUrls.buildDefaultUrl(ApiUrls.dailyTopicCommentPhp);
        http.post(url, params.toAjaxParams(), new PublishCallback(this, false, callback));
	}
	
	public void loadComments(int topicid, AjaxCallBack<String> callback) {
		RequestParams params = new RequestParams();
		params.put("userid", UserSession.getCurrentUserId());
		params.put("topicid", topicid);
		// A GET request, so userid and topicid go into the query string.
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getDailyTopicCommentUserPhp, params.toMap());
		http.get(url, new QuietPublishCallback(this, false, callback));
	}

	/** Reports a comment with the chosen tip-off type. */
	public void submitReport(int dtcid, int tipoffType, AjaxCallBack<String> callback) {
		// Same as reportComment.
		reportComment(dtcid, tipoffType, callback);
	}
}
