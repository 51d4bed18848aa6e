/*
 * Chooses which scoring dialog to show once the score query for the conversation returns. A record
 * with all four score fields null counts as having no score. In that case a user whose sex is 0
 * gets a GradeDialog preset to 50 and anyone else gets the invite dialog. With a score, sex 0 sees
 * their given score in a GradeResultDialog, and others see a level derived from nowScore. Codes
 * 8201 and 8202 show the server message in a notice dialog; any other failed code shows it as a
 * toast.
 */
package com.garlara.secret.fragment;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Score;
import com.garlara.secret.entity.User;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.ConversationActionExecutor;
import com.garlara.view.GradeDialog;
import com.garlara.view.GradeResultDialog;

/**
 * Handles the score query result for the current conversation.
 */
class  ScoreCallback implements BaseExcutor.ResultCallback<String> {
    final ChatFragment fragment;
	/**
	 * Text put into the GradeDialog only when it is non-empty.
	 */
	final  String content;


	 ScoreCallback(ChatFragment fragment, String content) {
		this.fragment = fragment;
		this.content = content;
	}


	@Override
	public void onResult(String result) {
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			Score score = response.parseInfo(Score.class);
			if (score.getAvgScore() == null && score.getNowScore() == null && score.getScore() == null && score.getScoreContent() == null) {
				User currentUser = UserSession.getCurrentUser(fragment.hostActivity);
				// With no current user, sex defaults to 1, so the invite dialog is shown instead
				// of the GradeDialog.
				int sex = currentUser != null ? currentUser.getSex() : 1;
				if (sex == 0) {
					GradeDialog.Builder builder = new GradeDialog.Builder(fragment.hostActivity);
					builder.setProgress(50);
					if(!TextUtils.isEmpty(content)){
						builder.setData(content);
					}
					if (!TextUtils.isEmpty(fragment.conversation.getNickname())) {
						builder.setInnerTitle(fragment.conversation.getNickname());
					}
					builder.setPositiveButton(new GradeDialogClickListener(this, builder),null);

                    builder.create().show();
				} else {
					fragment.showInviteScoreDialog();
				}

			} else {
				GradeResultDialog.Builder builder = new GradeResultDialog.Builder(fragment.hostActivity);
				User currentUser = UserSession.getCurrentUser(fragment.hostActivity);
				int sex = currentUser != null ? currentUser.getSex() : 1;
				if (sex == 0) {
					if (!TextUtils.isEmpty(fragment.conversation.getUserNickname())) {
						builder.setInnerTitle("你对" + fragment.conversation.getUserNickname() + "的评分是");
					} else {
						builder.setInnerTitle("你对他的评分是");
					}
					GradeResultDialog dialog = builder.create();
					builder.getGradeTextView().setText(score.getScore());
					dialog.show();
				} else if (score.getNowScore() != null) {
					ConversationActionExecutor converstionActionExecutor = new ConversationActionExecutor(fragment.hostActivity);
					int level;
					try {
						// A nowScore that is not an integer string, such as "8.5", throws
						// NumberFormatException, and the method returns without showing anything.
						level = converstionActionExecutor.toScoreLevel(Integer.parseInt(score.getNowScore()));
					} catch (NumberFormatException e) {
						return;
					}
					fragment.showGradeResult(level, score);
				} else {
					// Without a current score the invite dialog is shown, as when no score exists.
					fragment.showInviteScoreDialog();
				}

			}
		} else if (response.getCode() == 8201 || response.getCode() == 8202) {
			fragment.showNoticeDialog(response.getCodeMsg());
		} else {
			fragment.showToastWithContext(fragment.hostActivity, response.getCodeMsg());
		}
	}

}
