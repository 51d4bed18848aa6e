/*
 * Acts as the UI-thread message target for a chat fragment and turns each msg.what code into view
 * or state changes on that fragment. The codes cover a recording countdown, hiding the marquee and
 * storing that choice, removing overlay views, ending a recording that ran too long, showing a
 * score result dialog and swapping the action-bar icon. Codes not listed change nothing here and
 * still reach the base Handler.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Score;
import com.garlara.view.GradeResultDialog;

class ChatHandler extends Handler {
	final ChatFragment fragment;

	ChatHandler(ChatFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The seconds left are the session timeout minus the fragment's minLines counter. The
			// hint stays hidden while more than 6 remain, so with a timeout of 60 it first appears
			// at minLines 54 and reads 6.
			int seconds = UserSession.timeoutSeconds - fragment.minLines;
			if (seconds > 6) {
				fragment.recordingToastText.setVisibility(View.GONE);
			} else {
				fragment.recordingToastText.setVisibility(View.VISIBLE);
				fragment.recordingToastText.setText("还可以说" + seconds + "秒");
			}
			break;
		case 3:
			fragment.marqueeLayout.setVisibility(View.GONE);
			fragment.conversationConfig.setHasMarquee(0);
			// Only the hasMarquee column is written, so the config's other stored fields keep
			// their values.
			fragment.configDao.updateFields(fragment.conversationConfig, new String[]{"hasMarquee"});
			break;
		case 4:
			fragment.mainLayout.removeView(fragment.flowerView);
			// Clearing the field after removal means a later code 4 removes a null view instead of
			// a stale one.
			fragment.flowerView = null;
			break;
		case 5:
			fragment.recordingHintView.setVisibility(View.GONE);
			fragment.voiceRcdHintTooLong.setVisibility(View.VISIBLE);
			fragment.uiHandler.postDelayed(new HideLoadingTask(this),
					2000);
			fragment.maxLines = 1;
			fragment.scheduleStopRecording();
			break;
		case 6:
			fragment.mainLayout.removeView(fragment.addIconView);
			fragment.addIconView = null;
			break;
		case 7:
			Score score;
			// The grade overlay is removed even when msg.obj holds no Score, so it goes away in
			// both cases.
			if (fragment.gradeResultView != null) {
				fragment.mainLayout.removeView(fragment.gradeResultView);
			}
			fragment.gradeResultView = null;
			if (msg.obj != null && msg.obj instanceof Score) {
				score = (Score) msg.obj;
				GradeResultDialog.Builder builder = new GradeResultDialog.Builder(
						fragment.ownerActivity);
				builder.setInnerTitle("当前评分");
				// The dialog is created first, and its text views are then filled through the
				// builder's getters.
				GradeResultDialog dialog = builder.create();
				builder.getAverageGradeTextView().setText(score.getAvgScore());
				builder.getGradeTextView().setText(score.getNowScore());
				builder.getScoreContentTextView().setText(
						score.getScoreContent());
				builder.getLinrearLayout().setVisibility(View.GONE);
				builder.getRelativeLayout().setVisibility(View.VISIBLE);
				// The icon view is shown and loaded only for a non-null, non-empty icon url, with
				// default_image as placeholder.
				if (score.getIconUrl() != null && score.getIconUrl().length() > 0) {
					builder.getGif().setVisibility(View.VISIBLE);
					ImageUtils.displayImageWithPlaceholder(fragment.ownerActivity,
							score.getIconUrl(), builder.getGif(),
							R.drawable.default_image);
				}
				dialog.show();
			}
			break;
		case 8:
			ImageUtils.displayResourceImage(fragment.ownerActivity, R.raw.ic_score_dynamic,
					fragment.actionBar.getIconView());
			break;
		}
		super.handleMessage(msg);
	}
}
