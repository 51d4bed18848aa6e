package com.garlara.module.game.Guess;

import android.view.View;

/**
 * Click handler for one option row; the position is fixed when the listener is created and passed
 * to chooseOption.
 */
class OptionClickListener implements View.OnClickListener {
    final GameGuessPrivateActivity.QuestionAdapter owner;
    final int position;

    OptionClickListener(GameGuessPrivateActivity.QuestionAdapter gameGuessPrivateActivity_QuestionAdapter, int pos) {
        this.owner = gameGuessPrivateActivity_QuestionAdapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.gameController.chooseOption(this.position);
    }
}
