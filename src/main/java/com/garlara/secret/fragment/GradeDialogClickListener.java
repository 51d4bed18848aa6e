/*
 * Confirms a grade dialog. With no icon chosen it shows a toast and does not call dismiss.
 * Otherwise it dismisses the dialog and submits the score with the chosen icon's url and the
 * dialog's progress value, and ScoreCallBack handles the reply.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.view.GradeDialog;

class GradeDialogClickListener implements DialogInterface.OnClickListener {
	final ScoreCallback parent;
	final GradeDialog.Builder builder;

	GradeDialogClickListener(ScoreCallback parent, GradeDialog.Builder builder) {
		this.parent = parent;
		this.builder = builder;
	}

	@Override
	public void onClick(DialogInterface dialog, int witch) {
		if (builder.getChoosedIcon() == null) {
			parent.fragment.showToastWithContext(parent.fragment.ownerActivity, "至少选择一种动态表情哦!");
		} else {
			dialog.dismiss();
			parent.fragment.clearExecutor.submitScore(parent.fragment.conversation, builder.getChoosedIcon()
					.getIconUrl(), builder.getProgress(), new ScoreCallBack(this));
		}
	}
}
