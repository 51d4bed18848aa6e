/*
 * Handles the reply to a school search for one query. It caches the parsed schools under that
 * query. Only if the query is still the latest keyword does it clear searching and show the cached
 * results. Replies to older queries are cached but not shown, and the relogin and completion paths
 * make the same keyword check.
 */
package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.EduBgSchool;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class SchoolListCallback extends HttpCallback {
	final ChooseSchoolActivity activity;
	/**
	 * The keyword this request was made for; comparing it with lastKeyword lets the code ignore
	 * out-of-date replies.
	 */
	final String query;

	SchoolListCallback(ChooseSchoolActivity activity, String query) {
		this.activity = activity;
		this.query = query;
	}

	@Override
	public void onSuccessResult(ApiResponse apiCode, String responseString) {
		super.onSuccessResult(apiCode, responseString);
		List<EduBgSchool> response = apiCode.parseInfoList(EduBgSchool.class);
		// The whole cache is emptied once it holds more than 50 entries, e.g. at 51 entries the
		// next reply clears it, leaving only the new one.
		if (activity.schoolCache.size() > 50) {
			activity.schoolCache.clear();
		}
		activity.schoolCache.put(query, response);
		if (TextUtils.equals(query, activity.lastKeyword)) {
			activity.searching = false;
			activity.showCachedSchools();
		}
	}

	@Override
	public void onReLogin() {
		super.onReLogin();
		if (TextUtils.equals(query, activity.lastKeyword)) {
			// After a relogin the search runs again only if this query is still the current one.
			activity.searchSchools();
		}
	}

	@Override
	public void onServerError(ApiResponse apiCode, String responseString) {
		super.onServerError(apiCode, responseString);
		activity.log("onError " + apiCode.getCodeMsg());
	}

	@Override
	public void onFailure(Throwable error, int statusCode, String content) {
		super.onFailure(error, statusCode, content);
		activity.showNetworkError();
	}

	@Override
	public void onComplete() {
		super.onComplete();
		// searching is also reset here, so a current search that fails does not stay flagged.
		if (TextUtils.equals(query, activity.lastKeyword)) {
			activity.searching = false;
		}
	}
}
