/*
 * Handles the result of the game-invite query for the side panel. A positive gameId creates an
 * invitation carrying that id and opens the game. Otherwise, a positive id with positive intervals
 * creates a pending invitation and shows the request dialog, whose accept listener accepts it.
 * Server code 500 and transport failures show the network error; other server errors toast the
 * code message.
 */
package com.garlara.chat;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.GameInvitation;
import com.garlara.secret.util.HttpCallback;

class GameInviteCallback extends HttpCallback {
    final ChatSidePanel host;

    GameInviteCallback(ChatSidePanel host) {
        this.host = host;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String body) {
        super.onSuccessResult(response, body);
        int id = response.getInt("id", response.getInfo(), 0);
        int gameId = response.getInt("gameId", response.getInfo(), 0);
        // gameId is checked first. With gameId 7 and id 3, the game opens and id is ignored. An id
        // with intervals 0 does nothing.
        if (gameId > 0) {
            host.gameInvitation = new GameInvitation();
            host.gameInvitation.setGameId(gameId);
            host.openGuessGame();
        } else if (id > 0) {
            int totalIntervals = response.getInt("intervals", response.getInfo(), 0);
            if (totalIntervals > 0) {
                host.gameInvitation = new GameInvitation();
                host.gameInvitation.setId(id);
                host.gameInvitation.setTotalIntervals(totalIntervals);
                host.acceptListener = new GameAcceptClickListener(this);
                // With cancelListener null, a DispatchClickListener in mode 1 ignores clicks until
                // another listener is set.
                host.cancelListener = null;
                host.showGuessRequestDialog(host.conversation.getUserNickname(),
                        host.conversation.getUserAvatar(),
                        "正在准备和你一起玩");
            }
        }
    }

    @Override
    public void onServerError(ApiResponse response, String body) {
        super.onServerError(response, body);
        if (response.getCode() == 500) {
            host.showNetworkError();
        } else {
            host.showToast(response.getCodeMsg());
        }
    }

    @Override
    public void onFailure(Throwable e, int code, String msg) {
        super.onFailure(e, code, msg);
        host.showNetworkError();
    }
}
