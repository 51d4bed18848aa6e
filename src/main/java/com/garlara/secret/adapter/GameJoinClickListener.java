/*
 * Click handler that looks up a game type by its id and joins it in the adapter's conversation
 * with the stored mode, passing a callback for errors.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.module.game.GameType;

class GameJoinClickListener implements View.OnClickListener {
    public void onClick(View view)
    {
        GameType.fromId(gameId).join(adapter.chatActivity, adapter.conversation, gameMode, new ErrorToastCallback(this));
    }

    final ChatAdapter adapter;
    final int gameId;
    final int gameMode;

    /**
     * The id and the mode are fixed when the listener is created.
     */
    GameJoinClickListener(ChatAdapter adapter, int gameId, int gameMode) {
        this.adapter = adapter;
        this.gameId = gameId;
        this.gameMode = gameMode;
    }
}
