/*
 * Runs the chat screen's timed UI effects on the thread the handler was created on, chosen by
 * message code. Code 0 ticks the time-limit countdown, 1 refreshes the chat list and hides the
 * delete animation, and 2 shakes the time-limit area. The countdown reads and writes the
 * fragment's timeLimitMillis directly, and each code-0 message takes one second off it, so the
 * display only advances while something keeps sending 0.
 */
package com.garlara.secret.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;

class ChatCountdownHandler extends Handler {

    private final ChatFragment fragment;

    ChatCountdownHandler(final ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.timeLimitGif.setImageResource(R.drawable.selector_time_limit);
                // Zero or below ends the countdown: the text is cleared, the no-limit icon is
                // shown and cancelTimeLimit is called.
                if (fragment.timeLimitMillis <= 0L) {
                    fragment.timeLimitText.setText("");
                    fragment.timeLimitGif.setImageResource(R.drawable.selector_time_no_limit);
                    fragment.cancelTimeLimit();
                } else if (fragment.timeLimitMillis > 0L && fragment.timeLimitMillis <= 10000L) {
                    ImageUtils.displayResourceImage(fragment.activity, R.raw.ic_time_limit_count_down, fragment.timeLimitGif);
                    fragment.timeLimitText.setTextColor(fragment.activity.getResources().getColor(R.color.corlor_00c6ff));
                    int remainingSeconds = (int) (fragment.timeLimitMillis / 1000L);
                    if (remainingSeconds > 0) {
                        fragment.timeLimitText.setText(remainingSeconds + "s");
                    }
                    fragment.timeLimitMillis -= 1000L;
                } else if (fragment.timeLimitMillis > 10000L) {
                    // Above ten seconds the text shows whole minutes plus one, for example 150000
                    // ms gives 2 + 1 = 3, while anything from 10001 to 59999 ms shows 1.
                    int remainingMinutes = (int) (fragment.timeLimitMillis / 60000L);
                    if (remainingMinutes > 0) {
                        fragment.timeLimitText.setText((remainingMinutes + 1) + "");
                    } else {
                        fragment.timeLimitText.setText("1");
                    }
                    fragment.timeLimitMillis -= 1000L;
                }
                break;
            case 1:
                fragment.chatAdapter.notifyDataSetChanged();
                fragment.deleteAnimView.clearAnimation();
                fragment.deleteAnimView.setVisibility(View.GONE);
                break;
            case 2:
                // The shake is skipped while isPlaying is set or the layout is missing or hidden;
                // with fill-after off, the layout returns to its rest position when the animation
                // ends.
                if (!fragment.isPlaying && (fragment.timeLimitLayout != null && fragment.timeLimitLayout.getVisibility() == View.VISIBLE)) {
                    Animation shakeAnimation = AnimationUtils.loadAnimation(fragment.activity, R.anim.shake_anim5);
                    shakeAnimation.setFillAfter(false);
                    fragment.timeLimitLayout.startAnimation(shakeAnimation);
                }
                break;
            default:
                break;
        }
    }
}
