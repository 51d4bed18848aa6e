/*
 * Handles the server's verdict on a submitted roll. A win or a loss updates the streak counter,
 * the shake and painter flags and the round clock, then marks the pig for the rolled value and
 * plays the die animation and result sound. Code 700 retries the same roll after 300 ms, and any
 * other error toasts and releases rolling. An empty reply restarts the clock and lets the user
 * shake again.
 */
package com.garlara.secret;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameDicePig;
import com.garlara.secret.executor.BaseExcutor;

/**
 * 掷骰子结果回调
 */
class DiceResultCallback implements BaseExcutor.ResultCallback<String> {
    final GameDiceActivity activity;
    final int diceValue;

    DiceResultCallback(GameDiceActivity activity, int diceValue) {
        this.activity = activity;
        this.diceValue = diceValue;
    }

    @Override
    public void onResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            ApiResponse response = new ApiResponse(result);
            if (response.isCodeOk()) {
                // checkResult defaults to 0 when the info payload lacks it, so a missing field
                // counts as a loss.
                int checkResult = response.getInt("checkResult", response.getInfo(), 0);
                if (checkResult == 1) {
                    // roundCounter tracks consecutive wins. A loss sets it to -1, so the first win
                    // after that makes it 0 and shows the plain congratulation. The next win makes
                    // it 1, and any value of 5 or more gets the last streak message.
                    activity.roundCounter++;
                    activity.canShake = true;
                    activity.isMyRoll = false;
                    activity.isPainter = true;
                    activity.clockCountDown.cancel();
                    // Cancelling before starting restarts the countdown from its full length
                    // instead of leaving the earlier run going.
                    activity.clockCountDown.start();
                    activity.clockNumText.setText("8");
                    String toastMsg;
                    if (activity.roundCounter > 0) {
                        if (activity.roundCounter == 1) {
                            toastMsg = "一箭双雕！请手下留情啊";
                        } else if (activity.roundCounter == 2) {
                            toastMsg = "连中三元！再这样大家和你没办法做朋友了";
                        } else if (activity.roundCounter == 3) {
                            toastMsg = "摧枯拉朽！吃瓜群众们无法冷静啦";
                        } else if (activity.roundCounter == 4) {
                            toastMsg = "国士无双！所到之处无不膜拜";
                        } else {
                            toastMsg = "出神入化！你已然超神";
                        }
                    } else {
                        toastMsg = "恭喜你赢啦，请继续大展身手吧";
                    }
                    activity.showToast(toastMsg);
                    activity.showResultPopup(true);
                } else {
                    activity.roundCounter = -1;
                    activity.canShake = false;
                    activity.isMyRoll = false;
                    activity.isPainter = false;
                    activity.clockCountDown.cancel();
                    activity.clockNumText.setText("0");
                    activity.showResultPopup(false);
                }
                // Dice values 1 to 6 map to pig indexes 0 to 5, so a roll of 3 updates pigs[2],
                // and only when that index is below pigs.size(). A winner's pig gets 0 coins and a
                // loser's gets 5.
                if (diceValue - 1 < activity.pigs.size()) {
                    GameDicePig pig = activity.pigs.get(diceValue - 1);
                    pig.setCoinsNum(checkResult == 1 ? 0 : 5);
                    pig.setAnimate(true);
                    activity.pigAdapter.notifyDataSetChanged();
                }
                activity.playDiceAnimation(true, diceValue);
                activity.playResultSound(true, checkResult == 1);
            } else if (700 == response.getCode()) {
                // DiceRetryTask resubmits this same diceValue; rolling stays set while the retry
                // is pending.
                activity.delayHandler.postDelayed(new DiceRetryTask(this), 300);
            } else {
                activity.showToast(response.getCodeMsg());
                activity.rolling = false;
            }
        } else {
            activity.canShake = true;
            activity.isMyRoll = false;
            activity.rolling = false;
            activity.clockCountDown.cancel();
            activity.clockCountDown.start();
            activity.clockNumText.setText("8");
            activity.showToast("网络错误，请重试");
        }
    }
}
