/*
 * Handles the reply to a guess invitation sent with the given mode. Only mode 3 acts on success: a
 * positive gameId is stored on the existing invitation and the game opens. With no invitation or a
 * gameId of 0, nothing happens. Server errors toast the code message, and transport failures show
 * the network error.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class GameStatusCallback extends HttpCallback {
    final ChatSidePanel owner;
    final int mode;

    GameStatusCallback(ChatSidePanel owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String body) {
        super.onSuccessResult(response, body);
        if (mode == 3) {
            int gid = response.getInt("gameId", response.getInfo(), 0);
            if (gid > 0 && owner.gameInvitation != null) {
                owner.gameInvitation.setGameId(gid);
                owner.openGuessGame();
            }
        }
    }

    @Override
    public void onServerError(ApiResponse response, String body) {
        super.onServerError(response, body);
        owner.showToast(response.getCodeMsg());
    }

    @Override
    public void onFailure(Throwable e, int code, String msg) {
        super.onFailure(e, code, msg);
        owner.showNetworkError();
    }
}
