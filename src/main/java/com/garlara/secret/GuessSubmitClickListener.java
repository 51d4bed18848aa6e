/*
 * Submit button handler for a guess. It reads the input field, ignores text that isCorrect
 * rejects, and toasts instead of sending when getByteLength exceeds 60; otherwise it passes the
 * text with respondDialog to sendRespond.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.EditText;

import com.garlara.framework.util.StringUtils;

/**
 * 提交点击
 */
class GuessSubmitClickListener implements View.OnClickListener {
    final GameGusessActivity activity;
    final EditText inputField;

    GuessSubmitClickListener(GameGusessActivity activity, EditText inputField) {
        this.activity = activity;
        this.inputField = inputField;
    }

    @Override
    public void onClick(View v) {
        String text = inputField.getText().toString();
        if (activity.isCorrect(text)) {
            if (StringUtils.getByteLength(text) > 60) {
                activity.showToast("最多发送30个字");
            } else {
                activity.sendRespond(text, activity.respondDialog);
            }
        }
    }
}
