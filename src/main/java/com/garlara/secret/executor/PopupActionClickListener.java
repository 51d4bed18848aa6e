/*
 * Click handler for a GameExecutor popup. It loads an edition chosen by the flag, joins the game
 * with the stored chat id and index range, and then dismisses the owner's popup window.
 */
package com.garlara.secret.executor;

import android.view.View;

class PopupActionClickListener implements View.OnClickListener {
    final GameExecutor owner;
    final boolean flag;
    final long chatId;
    final int startIndex;
    final int endIndex;

    PopupActionClickListener(GameExecutor owner, boolean flag, long chatId, int startIndex, int endIndex) {
        this.owner = owner;
        this.flag = flag;
        this.chatId = chatId;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void onClick(View v) {
        // Flag true selects position 6, false selects 4; the value goes straight to
        // loadEditionByPosition.
        int action = flag ? 6 : 4;
        owner.editionExecutor.loadEditionByPosition(action, null);
        owner.joinGame(chatId, startIndex, endIndex);
        // The popup closes only after both calls return, so an exception in either leaves it open.
        owner.mPopupwindow.dismiss();
    }
}
