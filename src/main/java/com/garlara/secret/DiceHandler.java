/*
 * Handler that drives the dice roll animation from DiceMessageThread's three messages. Message 123
 * shakes, picks a face and may play a sound; 124 shakes again; 125 clears isAnimating.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.UserSession;

class DiceHandler extends Handler {
    final GameBoyGirlActivity activity;

    DiceHandler(GameBoyGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 123:
                activity.startQuakeAnimation(300L);
                activity.rollReady = true;

                // Gives a uniform integer from 1 to 6: Math.random() is below 1, so for example
                // 0.99 becomes 1 + 5.94, which truncates to 6.
                int diceNum = (int) (1 + Math.random() * (6 - 1 + 1));
                activity.quakeDiceImage(diceNum);

                // The sound plays only when this user's KEY_VOICE preference is 0, which is also
                // the default.
                if (0 == PreferenceHelper.getInt3(activity.context, "KEY_VOICE" + UserSession.getCurrentUserId(), 0)) {
                    activity.playMusic(R.raw.game_dice_play);
                }
                break;
            case 124:
                activity.startQuakeAnimation(300L);
                break;
            case 125:
                activity.isAnimating = false;
                break;
        }
    }
}
