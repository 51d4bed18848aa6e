/*
 * Dialog button listener for GradeDialog. It keeps the dialog open until an icon is chosen, then
 * submits the chosen icon's URL and the builder's progress for the conversation;
 * GradeSubmitCallback handles the reply.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.view.GradeDialog;

class GradeDialogClickListener implements DialogInterface.OnClickListener {
	final GradeCallback chatHolder;
	final GradeDialog.Builder builder;
	
	GradeDialogClickListener(GradeCallback chatHolder,GradeDialog.Builder builder) {
		this.chatHolder = chatHolder;
		this.builder=builder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (builder.getChoosedIcon()==null) {
			chatHolder.activity.showToast("至少选择一种动态表情哦!");
		}else{
			// The dialog is dismissed before the request, so it closes whatever the server
			// answers.
			dialog.dismiss();
			chatHolder.activity.chatExecutor.submitIcon(chatHolder.activity.conversation
					, builder.getChoosedIcon().getIconUrl(),builder.getProgress(),
					new GradeSubmitCallback(this));
		}
	}
}
