/*
 * Sends the typed text as an answer when it passes the activity's isCorrect check and is within
 * the length limit.
 */
package com.garlara.module.game.Guess;

import android.view.View;
import android.widget.EditText;

import com.garlara.framework.util.StringUtils;

class TextSendClickListener
        implements View.OnClickListener {

    final EditText input;
    final GameGuessPrivateActivity activity;

    TextSendClickListener(final GameGuessPrivateActivity activity, final EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(final View view) {
        final String msg = this.input.getText().toString();
        if (activity.isCorrect(msg)) {
            final int spaceCounter = StringUtils.getCharLength(msg);
            // Text longer than 60 by StringUtils.getCharLength is refused with a toast and stays
            // in the box. A length of 60 or less goes to submitAnswer.
            if (spaceCounter > 60) {
                activity.showToast("最多发送30个字");
            } else {
                activity.gameController.submitAnswer(msg);
            }
        }
    }
}
