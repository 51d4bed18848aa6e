/*
 * Fills the rule list of UserLevelRuleActivity from a parsed UserLevelRule. Content groups 0 to 3
 * are appended in that order, each only if it passes isCorrect. The adapter refreshes when the
 * combined list passes too.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UserLevelRule;

class UserLevelRuleCallback extends
		IlunActivity.UCallBack {

	final UserLevelRuleActivity activity;

	UserLevelRuleCallback(UserLevelRuleActivity activity, boolean isFragment) {
		activity.super(isFragment);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}

	@Override
	public void handleSuccess(String t) {
		super.handleSuccess(t);
		ApiResponse r = new ApiResponse(t);
		if (r.isCodeOk()) {
			UserLevelRule rule = r.parseInfo(UserLevelRule.class);
			if (rule != null) {
				if (activity.isCorrect(rule.getContent0())) {
					// ruleItems is not cleared here, so each successful reply adds to whatever the
					// list already holds.
					activity.ruleItems.addAll(rule.getContent0());
				}
				if (activity.isCorrect(rule.getContent1())) {
					activity.ruleItems.addAll(rule.getContent1());
				}
				if (activity.isCorrect(rule.getContent2())) {
					activity.ruleItems.addAll(rule.getContent2());
				}
				if (activity.isCorrect(rule.getContent3())) {
					activity.ruleItems.addAll(rule.getContent3());
				}
				if (activity.isCorrect(activity.ruleItems))
					activity.ruleAdapter.notifyDataSetChanged();
			}
		}
	}
}
