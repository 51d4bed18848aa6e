/*
 * Handles the poll asking whether a new game has started in the room shown by
 * GameGusessPrepareActivity. When isNew is 1 and the activity is neither exiting nor requesting,
 * it sets exiting and clears the start and turn handlers. It then builds an intent for the dice,
 * boy-girl or guess screen from categoryId, adds the room data and starts that screen for a
 * result. When isNew is not 1, it polls again through pollHandler while pollState is positive. A
 * code-700 reply spends one unit of pollState per retry, and once pollState is used up
 * resetPolling is called.
 */
package com.garlara.secret;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.ActivityStack;
import com.garlara.module.game.Guess.GameGuessActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.GameHomeUser;
import com.garlara.secret.executor.BaseExcutor;

class GameStartCheckCallback implements BaseExcutor.ResultCallback<String> {
    final GameGusessPrepareActivity activity;

    GameStartCheckCallback(GameGusessPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String str) {
        Intent intent;
        // Logs the raw reply at error level before parsing.
        Log.e("builder.game ", "getNewGame t=" + str);
        ApiResponse response = new ApiResponse(str);
        if (response.isCodeOk()) {
            // isNew falls back to 0 when missing, which takes the not-started branch.
            if (response.getInt("isNew", response.getInfo(), 0).intValue() == 1) {
                int gameId;
                if (!this.activity.exiting && !this.activity.requesting) {
                    // exiting is set first so a later poll reply, or GameStatusListener, which
                    // checks the same flag, does not open a second game screen.
                    this.activity.exiting = true;
                    if (this.activity.categoryId != 3) {
                        // Category 3 gets no stake toast; category 2 and all others differ only in
                        // the stake shown.
                        this.activity.showToast(this.activity.categoryId == 2 ? "游戏开始\n每人押注\n2面币" : "游戏开始\n每人押注\n10面币");
                    }
                    gameId = response.getInt("gameId", response.getInfo(), 0);
                    // A gameId of 0 or less, including a missing one, opens nothing while exiting
                    // stays true.
                    if (gameId > 0) {
                        this.activity.receiving = false;
                        // Dropping every pending callback and message on both handlers stops the
                        // countdown and other queued work once the game screen is chosen.
                        this.activity.startHandler.removeCallbacksAndMessages(null);
                        this.activity.turnHandler.removeCallbacksAndMessages(null);
                        if (this.activity.categoryId == 2) {
                            intent = new Intent(this.activity.hostActivity, GameDiceActivity.class);
                            boolean appOnForeground = this.activity.isAppOnForeground();
                            if (!appOnForeground) {
                                // FLAG_ACTIVITY_CLEAR_TOP is used only when the app is
                                // in the background.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                            // The game screen receives the foreground state it was launched in.
                            intent.putExtra("appOnForeground", appOnForeground);
                            intent.putExtra("gamePigTime", response.getInt("gamePigTime", response.getInfo(), 0).intValue());
                        } else if (this.activity.categoryId == 3) {
                            // rank of the current user among the players of the same sex
                            int sameSexRank = -1;
                            int matched;
                            int femaleCount;
                            int maleCount;
                            // sameSexRank starts at -1 so that the first same-sex player, counted
                            // before the match check, gets rank 0.
                            if (this.activity.homeUsers != null && this.activity.homeUsers.size() > 0) {
                                sameSexRank = -1;
                                matched = 0;
                                femaleCount = 0;
                                maleCount = 0;
                                for (int index = 0; index < this.activity.homeUsers.size(); index++) {
                                    GameHomeUser gameHomeUser = this.activity.homeUsers.get(index);
                                    // Seats whose isBlank is not 0 are skipped entirely and count
                                    // toward neither sex.
                                    if (gameHomeUser.getIsBlank() == 0) {
                                        int sex = gameHomeUser.getSex();
                                        if (sex == 1) {
                                            maleCount++;
                                        } else {
                                            femaleCount++;
                                        }
                                        // Sex 1 is grouped with sex 1 and anything below 1 with
                                        // anything below 1, so a player above 1 counts as female
                                        // but matches no one.
                                        int ownSex = UserSession.getSavedUser(this.activity.hostActivity).getSex();
                                        // Once matched is 1, later same-sex players no longer
                                        // raise sameSexRank, so it keeps the current user's
                                        // zero-based position.
                                        if (((sex == 1 && ownSex == 1) || (sex < 1 && ownSex < 1)) && matched == 0) {
                                            sameSexRank++;
                                            if (UserSession.hasCurrentUser() && UserSession.getCurrentUserId().equals(gameHomeUser.getHomeUserId())) {
                                                matched = 1;
                                            }
                                        }
                                    }
                                }
                            } else {
                                matched = 0;
                                femaleCount = 0;
                                maleCount = 0;
                            }
                            // the current user only stays when a player of the other sex is left to pair with
                            boolean canPlay = matched != 0 && sameSexRank < Math.min(maleCount, femaleCount);
                            if (!canPlay) {
                                // The activity finishes and a toast gives the reason, and
                                // returning skips starting any game screen.
                                this.activity.finish();
                                this.activity.showToast(UserSession.isMale() ? "由于没有匹配上女孩，你被请出游戏。" : "由于没有匹配上男孩，你被请出游戏。");
                                return;
                            }
                            intent = new Intent(this.activity.hostActivity, GameBoyGirlActivity.class);
                            boolean appOnForeground = this.activity.isAppOnForeground();
                            if (!appOnForeground) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                            intent.putExtra("appOnForeground", appOnForeground);
                            // Both timing values fall back to 0 when absent.
                            int boyGirlTime = response.getInt("gameBoyGirlTime", response.getInfo(), 0);
                            int throwTime = response.getInt("boyGirlThrowTime", response.getInfo(), 0);
                            intent.putExtra("gameBoyGirlTime", boyGirlTime);
                            intent.putExtra("boyGirlThrowTime", throwTime);
                        } else {
                            // Any categoryId other than 2 or 3 opens the guess screen with no
                            // timing extras.
                            intent = new Intent(this.activity.hostActivity, GameGuessActivity.class);
                        }
                        // The full homeUsers list, blank seats included, goes to the game screen
                        // serialised with fastjson.
                        intent.putExtra("json", JSON.toJSONString(this.activity.homeUsers));
                        String info2 = response.getInfo2();
                        // A missing info2 is sent as an empty string rather than null.
                        if (info2 == null) {
                            info2 = "";
                        }
                        intent.putExtra("json2", info2);
                        intent.putExtra("homeId", this.activity.homeId);
                        intent.putExtra("gameId", gameId);
                        intent.putExtra("roundsNum", this.activity.roundsNum);
                        intent.putExtra("avatar", this.activity.avatar);
                        intent.putExtra("isPainter", false);
                        intent.putExtra("cid", this.activity.conversationId);
                        intent.putExtra("conversation", this.activity.conversation);
                        // Started for a result with request code 0, then the activity registered
                        // as ForwardActivity in ActivityStack is finished.
                        this.activity.startActivityForResult(intent, 0);
                        ActivityStack.finishByName("ForwardActivity");
                    }
                }
            } else if (this.activity.pollState > 0) {
                // Not started yet with polls left: check again after one second without spending
                // pollState.
                this.activity.pollHandler.postDelayed(new GameCheckRetryTask(this), 1000);
            } else {
                this.activity.resetPolling();
            }
        } else if (response.isCode700()) {
            // Each code-700 reply spends one unit, so pollState 5 allows five more checks before
            // resetPolling; other non-ok codes neither retry nor reset.
            if (this.activity.pollState > 0) {
                GameGusessPrepareActivity gameGusessPrepareActivity = this.activity;
                gameGusessPrepareActivity.pollState--;
                this.activity.pollHandler.postDelayed(new GameCheckRetryTaskLater(this), 1000);
                return;
            }
            this.activity.resetPolling();
        }
    }
}
