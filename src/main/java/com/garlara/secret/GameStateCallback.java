/*
 * Applies one game-state reply to the dice activity. On an ok code it refreshes the pigs, the
 * room's users and the dice answers, then updates the creator details and the latest roll time. It
 * then switches the UI between this player's turn and another player's turn, and settles the game
 * when isResult is 1. Code 700 schedules another fetch after 300 ms through FetchRoundResultTask.
 */
package com.garlara.secret;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameDicePig;
import com.garlara.secret.entity.GameHomeUser;
import com.garlara.secret.entity.UserDiceAnswer;

import java.util.List;

class GameStateCallback implements com.garlara.secret.executor.BaseExcutor.ResultCallback<String> {
    final GameDiceActivity activity;

    GameStateCallback(GameDiceActivity gameDiceActivity) {
        activity = gameDiceActivity;
    }

    @Override
    public void onResult(final String result) {
        // An empty reply returns before parsing and leaves all state unchanged.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            List<GameDicePig> pigList = response.parseInfoList(GameDicePig.class);
            // The list is cleared and refilled in place, so the list object stays the same; a list
            // that isCorrect rejects keeps the old pigs.
            if (activity.isCorrect(pigList)) {
                activity.pigs.clear();
                activity.pigs.addAll(pigList);
            }

            // The info string is read once, and every later field is taken from it.
            String info = response.getInfo2();
            List<GameHomeUser> userList = JSON.parseArray(response.getString("userList", info), GameHomeUser.class);
            if (activity.isCorrect(userList)) {
                activity.homeUsers.clear();
                activity.homeUsers.addAll(userList);
                activity.homeUserAdapter.notifyDataSetChanged();
            }

            List<UserDiceAnswer> answerList = JSON.parseArray(response.getString("userDiceAnswerList", info), UserDiceAnswer.class);
            if (activity.isCorrect(answerList)) {
                // Answers are appended, not replaced, so the last element is the newest answer.
                activity.answers.addAll(answerList);
                if (activity.isCorrect(pigList)) {
                    int diceNum = activity.answers.get(activity.answers.size() - 1).getDiceNum();
                    // This guards the index: diceNum 3 marks pigs.get(2), while 0 or a value above
                    // pigs.size() marks nothing.
                    if (diceNum > 0 && diceNum <= activity.pigs.size()) {
                        activity.pigs.get(diceNum - 1).setAnimate(true);
                    }
                    activity.pigAdapter.notifyDataSetChanged();
                }
                activity.showLastAnswer();
            } else if (activity.isCorrect(pigList)) {
                activity.pigAdapter.notifyDataSetChanged();
            }

            activity.creatorAvatar = response.getString("createAvatar", info);
            activity.roundCounter = response.getInt("createIdNo", info, 1);
            long milliSecond = response.getLong("milliSecond", info, 0L);
            // lastRollTime only moves forward; an older value, or a missing one that defaults to
            // 0, is ignored.
            if (milliSecond > activity.lastRollTime) {
                activity.lastRollTime = milliSecond;
            }

            String createId = response.getString("createId", info);
            int isResult = response.getInt("isResult", info, 0);
            if (activity.isOtherPlayer(createId)) {
                boolean isCurrentUser = activity.isSelfPlayer(createId);
                // A null createId leaves the previous currentPlayerId in place.
                if (createId != null) {
                    activity.currentPlayerId = createId;
                }

                if (isCurrentUser) {
                    // This player's turn UI is applied when a result is flagged or the game is not
                    // finished yet.
                    if (isResult != 0 || !activity.gameFinished) {
                        activity.clockLayout.setVisibility(View.VISIBLE);
                        activity.clockImage.setVisibility(View.VISIBLE);
                        activity.clockNumText.setVisibility(View.VISIBLE);
                        activity.avatarImage.setVisibility(View.GONE);
                        activity.tipText.setText("摇一摇或点击骰子");
                        // Cancel followed by start restarts the countdown from its full length.
                        activity.clockCountDown.cancel();
                        activity.clockCountDown.start();
                        activity.clockNumText.setText("8");
                        activity.showToast("现在请你大展身手吧");
                        activity.canShake = true;
                        // Together these flags let RollCountDownTimer submit a random roll for
                        // this player if time runs out before they roll.
                        activity.isMyRoll = false;
                        activity.isPainter = true;
                    }
                } else {
                    // Another player's turn: hide the clock and show the creator's avatar and
                    // number.
                    activity.clockLayout.setVisibility(View.GONE);
                    activity.clockImage.setVisibility(View.GONE);
                    activity.clockNumText.setVisibility(View.GONE);
                    activity.avatarImage.setVisibility(View.VISIBLE);
                    ImageUtils.displayImage(activity.hostActivity, activity.creatorAvatar, activity.avatarImage);
                    activity.tipText.setText(activity.roundCounter + "号圣手正在摇骰");
                    activity.showToast("现在" + activity.roundCounter + "号圣手大展身手");
                    activity.isPainter = false;
                }
            }

            // Settlement runs after the turn UI update and overrides it: shaking stops and the
            // clock is frozen at 0.
            if (isResult == 1) {
                activity.settleGame();
                activity.gameFinished = true;
                activity.canShake = false;
                activity.clockCountDown.cancel();
                activity.clockNumText.setText("0");
            }
        } else if (response.isCode700()) {
            activity.delayHandler.postDelayed(new FetchRoundResultTask(this), 300L);
        }
    }
}
