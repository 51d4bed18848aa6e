/*
 * Sends the shown options to the server when the button is clicked. The option IDs are joined into
 * one comma list and passed to submitOptions with the round number and home. The listener passes
 * itself to OptionSubmitCallback, which uses the list, adapter, button and label held here to
 * refresh the view.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.TextView;

import com.garlara.secret.adapter.GameOptionAdapter;
import com.garlara.secret.entity.GameOption;

import java.util.Iterator;
import java.util.List;

class OptionClickListener implements View.OnClickListener {
    final GameGusessActivity activity;
    /**
     * This list is shared with the adapter, and OptionSubmitCallback replaces its contents in
     * place.
     */
    final List options;
    final GameOptionAdapter adapter;
    final TextView button;
    final TextView label;

    OptionClickListener(GameGusessActivity activity, List options, GameOptionAdapter adapter, TextView button, TextView label) {
        this.activity = activity;
        this.options = options;
        this.adapter = adapter;
        this.button = button;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // An empty or rejected list sends nothing.
        if(this.activity.isCorrect(this.options)) {
            StringBuilder result = new StringBuilder();
            Iterator iterator = this.options.iterator();

                while (iterator.hasNext()) {
                    GameOption option = (GameOption) iterator.next();
                    result.append(option.getOptionId());
                    result.append(",");
                }

            // Drops the trailing comma. Example: IDs 3 and 7 give "3,7," and then "3,7".
            result.deleteCharAt(result.length() - 1);
            activity.gameExecutor.submitOptions(result.toString(), this.activity.roundsNum, this.activity.homeId, new OptionSubmitCallback(this));
        }
    }
}
