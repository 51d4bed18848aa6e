/*
 * Handles the reply to the exist check: exist 1 moves the fragment to step 2, shows the pager and
 * loads cards; exist 0 moves it to step 1 and shows the edit icon instead.
 */
package com.garlara.secret.module.recommend;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.LoginHelper;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * exist 状态校验回调
 */
class FriendExistCallback extends AjaxCallBack {

	final RecommendUserItemFragment fragment;

	FriendExistCallback(RecommendUserItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object o) {
		handleExistResponse((String) o);
	}

	public void handleExistResponse(String result) {
		super.onSuccess(result);
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			// Reads exist from the info part, defaulting to -1 when absent, so a missing value
			// changes nothing.
			int exist = response.getInt("exist", response.getInfo(), -1);
			if (exist == 1) {
				fragment.eduStep = 2;
				fragment.showView(fragment.recyclerPager);
				fragment.loadMore();
				fragment.hideView(fragment.editEduIcon);
			} else if (exist == 0) {
				fragment.eduStep = 1;
				fragment.showView(fragment.editEduIcon);
				fragment.hideView(fragment.recyclerPager);
			}
		} else if (response.isCode700()) {
			// Code 700 triggers a login; once it reports back, the education check is repeated.
			if (fragment.getActivity() != null) {
				new LoginHelper(fragment.getActivity())
						.login(new LoginHelper.LoginListener() {

							@Override
							public void onResult(String result) {
								fragment.checkEducation();
							}

						});
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		super.onFailure(t, strMsg, errorMsg);
		fragment.onLoadFailed();
	}

}
