/*
 * Handles the create-game reply for GameHomeActivity. A code-ok reply with a creator avatar opens
 * GameGusessPrepareActivity with the created game and finishes the home screen. Code 6014 opens
 * the coin-shortage dialog, code 700 repeats createGame with the same game, and any other code
 * shows the server's message.
 */
package com.garlara.secret;

import android.content.Intent;
import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Game;
import com.garlara.secret.entity.GameCreate;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.FaceCoinExecutor;

class GameCreateCallback implements BaseExcutor.ResultCallback<String> {
    final GameHomeActivity activity;
    final Game game;

    GameCreateCallback(GameHomeActivity activity, Game game) {
        this.activity = activity;
        this.game = game;
    }

    @Override
    public void onResult(String t) {
        ApiResponse response = new ApiResponse(t);
        if (response.isCodeOk()) {
            GameCreate gameCreate = response.parseInfo(GameCreate.class);
            // Without a parsed GameCreate or a non-empty avatar nothing happens, even though the
            // code is ok.
            if (gameCreate != null && !TextUtils.isEmpty(gameCreate.getUserAvatar())) {
                Intent intent = new Intent(this.activity, GameGusessPrepareActivity.class);
                intent.putExtra("GameCreate", gameCreate);
                intent.putExtra("isCreate", 1);
                intent.putExtra("categoryId", this.game.getCategory());
                intent.putExtra("homeId", gameCreate.getGameHomeId());
                // cid is the home activity's own categoryId, separate from the game's category
                // passed as categoryId above.
                intent.putExtra("cid", this.activity.categoryId);
                this.activity.startActivity(intent);
                // Finishing removes the home screen from the back stack, so backing out of the
                // prepare screen does not return to it.
                this.activity.finish();
            }
        } else if (response.isCode6014()) {
            // The coin gap is read from the info payload, with 75 used when it is absent.
            new FaceCoinExecutor(this.activity.activity).showCoinShortageDialog(true, response.getInt("coinsGap", response.getInfo(), 75));
        } else if (response.isCode700()) {
            // There is no delay or count, so each code-700 reply sends one more create request.
            this.activity.createGame(this.game);
        } else {
            this.activity.showToast(response.getCodeMsg());
        }
    }
}
