/*
 * Reads the typed answer and submits it through gameManager only when isCorrect accepts it and its
 * weighted length is within the limit.
 */
package com.garlara.module.game.Guess;

import android.view.View;
import android.widget.EditText;

import com.garlara.framework.util.StringUtils;

class SendTextClickListener implements View.OnClickListener {
	final GameGuessActivity activity;
	final EditText input;

	SendTextClickListener(GameGuessActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(View view) {
		String answer = input.getText().toString();
        if (activity.isCorrect(answer))
        {
            // The limit is 60 weighted units, while the toast speaks of 30 characters. Longer
            // input is rejected and left in the field.
            if (StringUtils.getWeightedLength(answer) > 60)
            {
               activity.showToast("最多发送30个字");
               return;
            }
            activity.gameManager.submitAnswer(answer);
        }
	}
}
