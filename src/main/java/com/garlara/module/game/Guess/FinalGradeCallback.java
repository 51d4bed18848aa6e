/*
 * Handles the final-grades poll. A non-empty list is shown if the activity is alive, the result
 * polling task is removed, and a task keyed 1006 is queued that later hides the grades. An empty
 * list uses up one refresh attempt, and when none are left the game is told nobody responded.
 */
package com.garlara.module.game.Guess;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.entity.GameUserFinalGrade;
import com.garlara.secret.util.HttpCallback;
import com.garlara.module.game.TaskScheduler;

import java.util.List;

class FinalGradeCallback
        extends HttpCallback {

    final GuessGame.GameApi owner;

    FinalGradeCallback(GuessGame.GameApi owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        handleResponse((String) obj);
    }

    @Override
    public void handleResponse(String str) {
        ApiResponse resp = new ApiResponse(str);
        // A reply with a non-OK code neither shows grades nor uses up a refresh attempt.
        if (resp.isCodeOk()) {
            List<GameUserFinalGrade> grades = resp.parseInfoList(GameUserFinalGrade.class);
            if (grades != null && grades.size() > 0) {
                if (owner.guessGame.isActivityAlive()) {
                    owner.guessGame.view.showFinalGrades(grades);
                }
                owner.guessGame.timer.removeTask(ApiUrls.getGameResult);
                owner.guessGame.timer.addPendingTask(new TaskScheduler.ScheduledTask(Integer.valueOf(1006), 11, 0,
                        new FinalGradeRunnable(this)));
            } else {
                GuessGame game;
                game = owner.guessGame;
                // Example: a maxRefresh of 1 drops to 0 and triggers onNoResponding, while 3 drops
                // to 2 and waits for the next poll.
                int refresh = game.maxRefresh - 1;
                game.maxRefresh = refresh;
                if (refresh == 0) {
                    owner.guessGame.onNoResponding();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // This runs on completion whatever the reply was, so the timer's ignore on the result key
        // is always lifted.
        owner.guessGame.timer.unignoreKey(ApiUrls.getGameResult);
    }
}
