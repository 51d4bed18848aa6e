/*
 * Handles the reply to a submitted guess, holding the same text and dialog so that it can resubmit
 * them.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameBarrageItem;
import com.garlara.secret.entity.GameResult;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.view.GameRepondDialog;

class GuessSubmitCallback implements BaseExcutor.ResultCallback<String> {
    final GameGusessActivity activity;
    final GameRepondDialog dialog;
    final String text;

    GuessSubmitCallback(GameGusessActivity activity, GameRepondDialog dialog, String text) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        // On success the result goes to handleGameResult, and a guess with isSucess 0 is also
        // added to the barrage; any other value is not shown there.
        if (response.isCodeOk()) {
            dialog.dismiss();
            GameResult gameResult = response.parseInfo(GameResult.class);
            if (gameResult != null) {
                activity.handleGameResult(gameResult);
                if (gameResult.getIsSucess() == 0) {
                    GameBarrageItem item = new GameBarrageItem();
                    item.setAvatar(activity.avatar);
                    item.setContent(text);
                    activity.barrageView.addBarrageItem(item);
                }
            }
        } else if (response.getCode() == 700) {
            activity.sendRespond(text, dialog);
        } else {
            // Any other error still closes the dialog and puts the text in the barrage, as a guess
            // with isSucess 0 does.
            dialog.dismiss();
            GameBarrageItem item = new GameBarrageItem();
            item.setAvatar(activity.avatar);
            item.setContent(text);
            activity.barrageView.addBarrageItem(item);
        }
    }
}
