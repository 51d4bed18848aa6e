/*
 * Click handler for a game option row: it looks up the option by the stored position and passes it
 * to chooseGameOption, so the adapter's context must be a GameGusessActivity or the cast throws
 * ClassCastException.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.GameGusessActivity;
import com.garlara.secret.entity.GameOption;

class OptionClickListener implements View.OnClickListener {

    final GameOptionAdapter adapter;
    final int position;

    OptionClickListener(GameOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GameOption option = adapter.datas.get(position);
        ((GameGusessActivity) adapter.context).chooseGameOption(option);
    }
}
