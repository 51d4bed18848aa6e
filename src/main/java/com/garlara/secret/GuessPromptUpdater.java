/*
 * Shows the word hint in the action bar on two lines: a small label, then the answer length and
 * the prompt text.
 */
package com.garlara.secret;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.garlara.secret.entity.GameOption;

/**
 * 更新提示Runnable
 */
class GuessPromptUpdater implements Runnable {
    final GameGusessActivity activity;
    final GameOption option;

    GuessPromptUpdater(GameGusessActivity activity, GameOption option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void run() {
        activity.actionBar.setTitleLineCount(2);
        String line2Text = "\n" + option.getOptionLen() + "个字," + option.getOptionPrompt();
        String fullText = "提示" + line2Text;
        SpannableString ss = new SpannableString(fullText);
        // The true argument makes both sizes dp. The label span covers only the label's
        // characters, and the larger span covers the rest, including the newline.
        ss.setSpan(new AbsoluteSizeSpan(10, true), 0, "提示".length(), 33);
        ss.setSpan(new AbsoluteSizeSpan(18, true), "提示".length(), ss.length(), 33);
        activity.actionBar.setTitleText(ss);
    }
}
