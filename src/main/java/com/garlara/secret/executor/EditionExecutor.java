/*
 * Sends three GET lookups (click info, the title list and one title's detail) with their params in
 * the query string and no progress dialog. The two position-based lookups also send an editionId
 * equal to the stored KEY_VERSION_NUM plus one. Each reply goes to a wrapper that passes the raw
 * string to the listener.
 */
package com.garlara.secret.executor;

import android.app.Activity;

import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiUrls;

public class EditionExecutor extends BaseExcutor {
	public static final int TYPE_ONE = 1;
	public static final int TYPE_THREE = 3;
	public static final int TYPE_FOUR = 4;
	public static final int TYPE_FIVE = 5;
	public static final int TYPE_SIX = 6;
	public static final int TYPE_SEVEN = 7;

	public EditionExecutor(Activity activity) {
		super(activity);
	}

	public void loadEditionByPosition(int clickPosition, ResultCallback<String> listener) {
		RequestParams params = new RequestParams();
		// 当前点击的按钮的位置
		params.put("clickPosition", clickPosition);
		// The stored number defaults to 0, so with nothing stored editionId is 1; a stored 4 sends
		// 5.
		int versionNum = PreferenceHelper.getInt(activity, "KEY_VERSION_NUM", 0) + 1;
		params.put("editionId", versionNum);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.userClickInfo, params.getParams());
		http.get(url, new ClickCallBack(this, false, listener));
	}

	// 标题列表
	public void loadTitles(ResultCallback<String> listener) {
		RequestParams params = new RequestParams();
		String url = ApiUrls.buildUrlWithParams(ApiUrls.getFeedbackTitle, params.getParams());
		// EditionCallBack also toasts a network error on failure, while the ClickCallBack used
		// above does not.
		http.get(url, new EditionCallBack(this, false, listener));
	}

	// 标题详情
	public void loadTitleDetail(long clickPosition, long titleId, ResultCallback<String> listener) {
		RequestParams params = new RequestParams();
		params.put("clickPosition", clickPosition);
		params.put("titleId", titleId);
		int versionNum = PreferenceHelper.getInt(activity, "KEY_VERSION_NUM", 0) + 1;
		params.put("editionId", versionNum);
		String url = ApiUrls.buildUrlWithParams(ApiUrls.userFeedbackAnswer, params.getParams());
		http.get(url, new TitleCallBack(this, false, listener));
	}

}
