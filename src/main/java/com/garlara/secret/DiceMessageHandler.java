/*
 * Handler for the shake sequence sent by DiceTimingThread. Message 123 vibrates, starts the user's
 * roll and may play a sound, 124 vibrates again, and 125 clears shakeTriggered so another shake
 * can start.
 */
package com.garlara.secret;

import android.os.Handler;
import android.os.Message;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.UserSession;

/**
 * 晃动消息处理
 */
class DiceMessageHandler extends Handler {
    final GameDiceActivity activity;

    DiceMessageHandler(GameDiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 123:
                activity.vibrateOnce(300);
                activity.isMyRoll = true;
                // Math.random() is in [0, 1), so this yields 1 to 6; for example 0.99 gives 1 +
                // 5.94 = 6.94, truncated to 6.
                int diceValue = (int) (1 + Math.random() * 6);
                activity.submitRoll(diceValue);
                // The sound plays only while the per-user KEY_VOICE preference is 0, which is also
                // the default.
                if (PreferenceHelper.getInt3(activity.hostActivity, "KEY_VOICE" + UserSession.getCurrentUserId(), 0) == 0) {
                    activity.playRawSound(R.raw.game_dice_play);
                }
                break;
            case 124:
                activity.vibrateOnce(300);
                break;
            case 125:
                activity.shakeTriggered = false;
                break;
        }
    }
}
