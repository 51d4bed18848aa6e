/*
 * Sends scoring-related requests to the server and hands the raw response text back to the caller.
 * Each request method builds a Params set, resolves the endpoint through ApiConstans and issues it
 * through the inherited fh client. POSTs send buildParams() as the body, while GETs fold
 * getParams() into the URL. On success UCallBack's own handling runs first, then the caller's
 * TCallBack receives the string; on failure only UCallBack's handling runs. getLevel is a separate
 * local mapping that sends no request.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.Params;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.util.ApiConstans;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.TagConstans;

/**
 * 积分、评分等对应的接口
 */
public class ScoreExcutor extends BaseExcutor {

	public ScoreExcutor(Activity context) {
		super(context);
	}

	public void inviteUserScore(Conversation conversation,
			TCallBack<String> callBack) {
		Params params = new Params();
		params.put("prvId", conversation.getChildId());
		params.put("cid", conversation.getCid());
		params.put("applysource", conversation.getApplySource());
		// The tag joins the conversation prefix, the cid, an underscore and the child id, so cid
		// 12 with child id 34 gives the prefix followed by "12_34".
		String tag = TagConstans.CONVERSATION + conversation.getCid() + "_"
				+ conversation.getChildId();
		params.put("tag", tag);

		String url = ApiConstans.getUrl(ApiConstans.INVITE_USER_SCORE);
		fh.post(url, params.buildParams(), new UCallBack(true) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// The callback is called without a null check, so callers must pass one; it runs
				// after the base class handling.
				callBack.onAction(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Failures are not passed on to callBack, so the caller is not notified on error.
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	public void checkUserSpeak(Conversation conversation,
			TCallBack<String> callBack) {
		Params params = new Params();
		params.put("prvId", conversation.getChildId());
		int clickType = Client.getUser(context).getSex();
		// clickType is the opposite of the current user's sex value
		clickType = clickType == 0 ? 1 : 0;
		// Only 0 becomes 1; every other value, including unexpected ones, is sent as 0.
		params.put("clickType", clickType);

		String url = ApiConstans.getUrl(ApiConstans.CHECK_USER_SPEAK);
		fh.post(url, params.buildParams(), new UCallBack(true) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				callBack.onAction(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	public void userScoring(Conversation conversation, int score,
			TCallBack<String> callBack) {
		Params params = new Params();
		params.put("prvId", conversation.getChildId());
		params.put("score", score);

		String url = ApiConstans.getUrl(ApiConstans.USER_SCORING);
		fh.post(url, params.buildParams(), new UCallBack(true) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				callBack.onAction(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	public void getUserScoring(int page, int pageSize, String prvIds,
			TCallBack<String> callBack) {
		Params params = new Params();
		params.put("page", page);
		params.put("prvIds", prvIds);
		params.put("pageSize", pageSize);

		// As a GET, the page, prvIds and pageSize values travel in the URL built from getParams()
		// rather than in a body.
		String url = ApiConstans.getUrl(ApiConstans.GET_USER_SCORE,
				params.getParams());
		fh.get(url, new UCallBack(true) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				callBack.onAction(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	public void getPrivateChatUser(String userId, long childId,
			TCallBack<String> callBack) {
		Params params = new Params();
		params.put("userId", userId);
		params.put("childId", childId);

		String url = ApiConstans.getUrl(ApiConstans.GET_PRIVATE_CHAT_USER,
				params.getParams());
		fh.get(url, new UCallBack(true) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				callBack.onAction(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * Maps a score from 0 to 100 to a level from 1 to 4; 0 when out of range.
	 */
	public int getLevel(int score) {
		// Upper bounds are inclusive: 30 gives 1, 31 and 60 give 2, 61 and 80 give 3, and 81 and
		// 100 give 4. Values such as -1 or 101 match no branch and keep 0.
		int level = 0;
		if (score >= 0 && score <= 30) {
			level = 1;
		} else if (score > 30 && score <= 60) {
			level = 2;
		} else if (score > 60 && score <= 80) {
			level = 3;
		} else if (score > 80 && score <= 100) {
			level = 4;
		}
		return level;
	}

}
