/*
 * Click handler tied to one target item and the text to forward: it closes the popup first, then
 * hands the target and the text to forwardToTarget.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.entity.ForwardTarget;

/** 给目标Item设置点击事件 */
class ForwardTargetClickListener implements View.OnClickListener {
	final ForwardActivity activity;
	final ForwardTarget target;
	final String text;

	ForwardTargetClickListener(ForwardActivity activity, ForwardTarget target, String text) {
		this.activity = activity;
		this.target = target;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.forwardToTarget(target, text);
	}
}
