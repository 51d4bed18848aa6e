/*
 * Confirms a tag typed in the add-tag dialog: after a length check it stores a FaceScore with
 * content id -2 in both otherScores and ownerScoreList, binds it to a checked FaceScoreTagView,
 * appends that view to the tag container, closes the dialog and toggles the new tag.
 */
package com.garlara.secret;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garlara.secret.entity.FaceScore;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.FaceScoreTagView;

class FaceScoreTagAddClickListener implements View.OnClickListener {

	final FaceScoreActivity activity;
	final EditText editText;
	final CuystomAlertDialog dialog;

	FaceScoreTagAddClickListener(FaceScoreActivity activity, EditText editText, CuystomAlertDialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View paramView) {
		String content = this.editText.getText().toString();
		// Only lengths 1 to 4 pass: a five-character entry is rejected here and an empty one
		// below, each with a toast, the dialog left open and nothing added.
		if (content.length() > 4) {
			this.activity.showToast("标签最长4个文字");
			return;
		}
		if (content.length() == 0) {
			this.activity.showToast("标签最少1个文字");
			return;
		}
		FaceScore score = new FaceScore();
		score.setScoreContent(content);
		score.setScoreContentId(-2);
		this.activity.otherScores.add(score);
		this.activity.ownerScoreList.add(score);

		FaceScoreTagView tag = new FaceScoreTagView(this.activity.activity,this.activity.sex);
		tag.isCheck(true);
		tag.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		this.activity.bindTag(score, tag);
		this.activity.tagContainer.addView(tag);
		this.dialog.dismiss();

		// The new view was just appended last, so its index is childCount - 1; with three tags
		// already present it is 3.
		int currentIndex = this.activity.tagContainer.getChildCount() - 1;
		this.activity.toggleTag(tag, currentIndex);
	}
}
