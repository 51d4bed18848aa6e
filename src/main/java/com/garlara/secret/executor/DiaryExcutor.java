/*
 * Sends diary actions for the logged-in user: support, lock, comment support, comment loading,
 * reporting, commenting and deletion. Each method builds a RequestParams, mostly with userID from
 * UserSession. Most send it through the shared HttpRequestBuilder, while comment loading uses the
 * inherited http GET. An optional entityType parameter is added only when the caller passes a
 * non-zero type. Handlers such as DiaryLockHandler and DiaryCommentHandler call back into this
 * class to retry after re-login.
 */
package com.garlara.secret.executor;

import android.app.AlertDialog;
import android.content.Context;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.base.RequestParams;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.entity.DiaryComment;
import com.garlara.secret.util.HttpCallback;

public class DiaryExcutor extends ContextExcuter {

	public DiaryExcutor(Context context) {
		super(context);
	}

	/**
	 * Support with no entity type and no callback, so the result is not reported.
	 */
	public void supportDiary(Diary diary) {
		postDiarySupport(diary, 0, null);
	}

	/**
	 * The isSupport flag sent is whatever the Diary currently holds. This method does not toggle
	 * it, so the caller sets it first.
	 */
	public void postDiarySupport(Diary diary, int type, HttpCallback callback) {
		RequestParams params = new RequestParams();
		params.addParam("userID", UserSession.currentUser.getUserID());
		params.addParam("diaryID", diary.getDiaryID());
		params.addParam("isSupport", diary.getIsSupported());
		// With type 0, entityType is left out of the request completely.
		if (type != 0) {
			params.addParam("entityType", type);
		}
		HttpRequestBuilder.getInstance().post(ApiUrls.likeDiaryPhp, params,
				callback);
	}

	/**
	 * Sends the Diary's current isLocked value. The handler repeats this call if the server
	 * requires a new login.
	 */
	public void lockDiary(Diary diary) {
		RequestParams params = new RequestParams();
		params.addParam("userID", UserSession.currentUser.getUserID());
		params.addParam("diaryID", diary.getDiaryID());
		params.addParam("isLocked", diary.getIsLocked());
		HttpRequestBuilder.getInstance().doRequest(ApiUrls.userDiaryModifyPhp,
				params, new DiaryLockHandler(this, diary));
	}

	public void supportDiaryComment(DiaryComment comment) {
		postCommentSupport(comment, 0, null);
	}

	/**
	 * Like postDiarySupport, but for a single comment. The comment's current isSupported value is
	 * sent unchanged.
	 */
	public void postCommentSupport(DiaryComment comment, int type,
			HttpCallback callback) {
		RequestParams params = new RequestParams();
		params.addParam("userID", UserSession.currentUser.getUserID());
		params.addParam("commentID", comment.getCommentID());
		params.addParam("isSupport", comment.getIsSupported());
		if (type != 0) {
			params.addParam("entityType", type);
		}
		HttpRequestBuilder.getInstance().post(ApiUrls.likeDiaryCommentPhp,
				params, callback);
	}

	public void loadDiaryComments(Diary diary) {
		requestDiaryComments(diary, 0);
	}

	/**
	 * Fetches comments via a GET. The same entityType rule applies: it is sent only for non-zero
	 * types.
	 */
	public void requestDiaryComments(Diary diary, int type) {
		RequestParams params = new RequestParams();
		params.addParam("userID", UserSession.currentUser.getUserID());
		params.addParam("diaryID", diary.getDiaryID());
		if (type != 0) {
			params.addParam("entityType", type);
		}
		// The parameters are placed into the URL's query string rather than a request body.
		String url = ApiUrls.buildUrlWithParams(ApiUrls.userDiaryDeletePhp,
				params.toMap());
		http.get(url, new DiaryCommentsCallBack(this));
	}

	public void tipoffDiary(Diary diary) {
		showTipoffDialog(diary, 0);
	}

	/**
	 * Shows a single-choice report dialog. The selected row is handled by DiaryTipoffListener,
	 * which sends the report.
	 */
	public void showTipoffDialog(final Diary diary, final int type) {
		CharSequence[] items = new CharSequence[] { "人身攻击", "暴力色情", "谣言及虚假信息",
				"广告", "违反法律法规", "其他" };
		AlertDialog.Builder builder = DialogUtils.createBuilder(context,
				R.string.alert_tipoff_title, 0);
		// Item positions map to report types in the listener: position plus one, so the last item,
		// "其他", becomes 6.
		builder.setItems(items, new DiaryTipoffListener(this, diary, type));
		builder.show();
	}

	/**
	 * Posts a new comment, or a reply when toComment is given. DiaryCommentHandler reports the
	 * created comment and retries after re-login.
	 */
	public void postComment(Diary diary, DiaryComment toComment, int type,
			String comment, int anonymous,
			BaseExcutor.ResultCallback<DiaryComment> callback) {

		RequestParams params = new RequestParams();
		params.addParam("diaryID", diary.getDiaryID());
		// This method reads the user through getCurrentUserId, while the other methods here use
		// currentUser.getUserID().
		params.addParam("userID", UserSession.getCurrentUserId());
		params.addParam("isAnonymous", anonymous);
		params.addParam("comment", comment);
		// Reply fields are added only when replying, taken from the comment being answered.
		if (toComment != null) {
			params.addParam("replyId", toComment.getCommenterID());
			params.addParam("replyHeader", toComment.getNickname());
			params.addParam("commentId", toComment.getCommentID());
			params.addParam("replyToUserAnonymous",
					toComment.getIsAnonymous());
		}
		// Here only positive types add entityType; elsewhere in this class any non-zero type does.
		if (type > 0) {
			params.addParam("entityType", type);
		}
		HttpRequestBuilder.getInstance().post(
				ApiUrls.commentUserDiaryPhp,
				params,
				new DiaryCommentHandler(this, callback, diary, toComment, type,
						comment, anonymous));
	}

	/**
	 * support, tipoff, reportDiary and delete below are plain aliases for the longer-named
	 * methods.
	 */
	public void support(Diary diary) {
		supportDiary(diary);
	}

	public void tipoff(Diary diary) {
		tipoffDiary(diary);
	}

	public void reportDiary(Diary diary) {
		tipoffDiary(diary);
	}

	/** Deletes the diary on the server; the caller drops it from its list. */
	public void deleteDiary(Diary diary) {
		RequestParams params = new RequestParams();
		params.addParam("userID", UserSession.currentUser.getUserID());
		params.addParam("diaryID", diary.getDiaryID());
		// The handler is null, so the outcome is not reported back.
		HttpRequestBuilder.getInstance().post(ApiUrls.userDiaryDeletePhp, params, null);
	}

	public void delete(Diary diary) {
		deleteDiary(diary);
	}
}
