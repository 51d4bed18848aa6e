/*
 * Handles the server's reply after the painter picks a word option. On success it closes the
 * question popup, resets the round flags and starts an 80-second countdown with the chosen word
 * shown as the notice. On code 700 it sends the same choice again.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameOption;
import com.garlara.secret.executor.BaseExcutor;

class OptionChosenCallback implements BaseExcutor.ResultCallback<String> {
    final GameGusessActivity activity;
    final GameOption option;

    OptionChosenCallback(GameGusessActivity activity, GameOption option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if(response.isCodeOk()) {
            activity.questionPopup.dismiss();
            activity.resultShown = 0;
            activity.isDataReady = false;

            activity.show(activity.timeLayout);
            // The option's intervals and the countdown are both set to 80, so the stored value
            // matches the countdown that runs.
            activity.currentOption.setIntervals(80);
            activity.startCountdown(80);
            activity.show(activity.tipLayout);
            activity.noticeView.setText(this.option.getOptionName());
        } else {
            // Each 700 reply triggers another chooseGameOption call with the same option; other
            // error codes are dropped silently.
            if(response.getCode() == 700) {
                activity.chooseGameOption(this.option);
            }

        }
    }
}
