/*
 * Click listener in the game popup that loads an edition, opens the game hall for a cid and then
 * closes the popup.
 */
package com.garlara.secret.executor;

import android.content.Intent;
import android.view.View;

import com.garlara.module.game.GameHallActivity;

class GameHallClickListener implements View.OnClickListener {
    final GameExecutor owner;
    final boolean useAlternate;
    final long cid;

    GameHallClickListener(GameExecutor owner, boolean useAlternate, long cid) {
        this.owner = owner;
        this.useAlternate = useAlternate;
        this.cid = cid;
    }

    @Override
    public void onClick(View v) {
        // useAlternate chooses category 7; otherwise 5 is used.
        int categoryId = useAlternate ? 7 : 5;
        // Passes a null callback, so nothing here waits on the edition load before the hall opens.
        owner.editionExecutor.loadEditionByPosition(categoryId, null);
        Intent intent = new Intent(owner.activity, GameHallActivity.class);
        intent.putExtra("cid", cid);
        owner.activity.startActivity(intent);
        owner.mPopupwindow.dismiss();
    }
}
