/*
 * Fills the interest picker from a successful response. pickInterests is replaced and indexed,
 * then a new InterestTagAdapter allowing zero to six selections is bound to gvInterest, and every
 * item already in selectedInterests is pre-selected. A new adapter is made on every successful
 * reply, so lasting selection state lives in selectedInterests, not in the adapter.
 */
package com.garlara.secret.seek;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.InterestTagAdapter;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UserInterest;

class UserInterestCallBack extends IlunActivity.UCallBack {
	final SeekSearchActivity searchActivity;

	UserInterestCallBack(SeekSearchActivity activity, boolean showDialog) {
		activity.super(showDialog);
		searchActivity = activity;
	}

	@Override
	public void handleSuccess(String s) {
		super.handleSuccess(s);
		ApiResponse response = new ApiResponse(s);
		if (response.isCodeOk()) {
			searchActivity.pickInterests.clear();
			searchActivity.pickInterests.addAll(response
					.parseInfoList(UserInterest.class));
			UserInterest.buildIndex(searchActivity.pickInterests);
			// Other listeners skip their work while interestPickAdapter is null, so the picker
			// only responds after this reply.
			searchActivity.interestPickAdapter = new InterestTagAdapter(searchActivity.activity,
					searchActivity.pickInterests);
			searchActivity.interestPickAdapter.setMaxSelect(6);
			searchActivity.interestPickAdapter.setMinSelect(0);
			searchActivity.gvInterest.setAdapter(searchActivity.interestPickAdapter);
			// Pre-selection runs after the adapter is set. isContained matches each item against
			// the confirmed list, so reopening the picker shows earlier choices.
			if (searchActivity.pickInterests.size() > 0
					&& searchActivity.selectedInterests.size() > 0) {
				for (int i = 0; i < searchActivity.pickInterests.size(); i++) {
					UserInterest interest = searchActivity.pickInterests
							.get(i);
					if (interest.isContained(searchActivity.selectedInterests))
						searchActivity.interestPickAdapter.selectPosition(i);
				}

			}
		}
	}

	@Override
	public void onSuccess(Object obj) {
		handleSuccess((String) obj);
	}
}
