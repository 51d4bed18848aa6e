/*
 * Validates the text typed in the add-tag dialog and turns it into a checked, user-created tag
 * shown at the end of the tag container. It then closes the dialog and runs the same toggle logic
 * that a tap would.
 */
package com.garlara.secret.module.register;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garlara.secret.entity.FaceScore;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.FaceScoreTagView;

class TagAddClickListener implements View.OnClickListener {

    final ScoreActivity activity;
    final EditText text;
    final CuystomAlertDialog dialog;

    TagAddClickListener(ScoreActivity activity, EditText text, CuystomAlertDialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String value = text.getText().toString();
        // Length is counted in chars: a five-character entry is rejected, and an empty one is
        // rejected after that check. In both cases the dialog stays open.
        if (value.length() > 4) {
            activity.showToast("标签最长4个文字");
        } else {
            if (value.length() == 0) {
                activity.showToast("标签最少1个文字");
                return;
            }
            // user-added tag, kept apart from the server's tags
            FaceScore score = new FaceScore();
            score.setScoreContent(value);
            score.setScoreContentId(-2);
            // The tag is stored in pendingScores as well as scores, so RotateDataCallback can add
            // it back after a dial reload clears scores.
            activity.pendingScores.add(score);
            activity.scores.add(score);
            FaceScoreTagView tag = new FaceScoreTagView(activity.context, activity.gender);
            tag.isCheck(true);
            tag.setLayoutParams(new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            activity.bindTag(score, tag);
            activity.tagContainer.addView(tag);
            // The dialog is dismissed only after the tag view is in place.
            dialog.dismiss();
            // The new view is the last child, so with three tags already shown the new one is
            // toggled at position 3.
            activity.toggleTag(tag, (activity.tagContainer.getChildCount() - 1));
        }
    }
}
