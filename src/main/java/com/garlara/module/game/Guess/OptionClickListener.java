/*
 * Click handler for one entry in the options list: it forwards its fixed position to the
 * activity's gameController.chooseOption.
 */
package com.garlara.module.game.Guess;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final GameGuessPrivateActivity.QuestionAdapter owner;
    final int position;

    OptionClickListener(GameGuessPrivateActivity.QuestionAdapter adapter, int pos) {
        this.owner = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.gameController.chooseOption(this.position);
    }
}
