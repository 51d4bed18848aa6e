/*
 * Handles the server's reply to submitted options. On success it swaps the new options into the
 * shared list, refreshes the adapter and hides the button and label. It then resets the timer that
 * auto-picks an option after eight seconds.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameOption;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class OptionSubmitCallback implements BaseExcutor.ResultCallback<String> {
    final OptionClickListener parent;

    OptionSubmitCallback(OptionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if(response.isCodeOk()) {
            List options = response.parseInfoList(GameOption.class);
            if(parent.activity.isCorrect(options)) {
                // Clearing and refilling keeps the same list object the adapter is bound to.
                parent.options.clear();
                parent.options.addAll(options);
                parent.adapter.notifyDataSetChanged();
                parent.button.setEnabled(false);
                parent.activity.hide(parent.button);
                parent.activity.hide(parent.label);
            }

            // removeCallbacksAndMessages(null) clears every pending callback and message on
            // questionHandler, not only the old auto-pick task.
            if(GameGusessActivity.autoPickTask != null) {
                parent.activity.questionHandler.removeCallbacksAndMessages(null);
            }

            // Runs even when isCorrect rejected the list; after eight seconds OptionAutoPickTask
            // receives that list as parsed.
            GameGusessActivity.autoPickTask = parent.activity.new OptionAutoPickTask(options);
            // autoPickTask is static, so it is shared by every instance of the activity.
            parent.activity.questionHandler.postDelayed(GameGusessActivity.autoPickTask, 8000L);
        }

    }
}
