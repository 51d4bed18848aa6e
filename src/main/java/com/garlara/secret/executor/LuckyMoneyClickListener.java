/*
 * Turns a tap on the bubble into a LuckyMoneyPopups.checkLuckyMoney call for the pocket captured
 * when the bubble was shown.
 */
package com.garlara.secret.executor;

import android.view.View;

import com.garlara.secret.entity.LuckyMoneyPocket;

class LuckyMoneyClickListener implements View.OnClickListener {

    final LuckyMoneyBubbleExecutor bubbleExecutor;
    final LuckyMoneyPocket pocket;
    final int position;

    LuckyMoneyClickListener(LuckyMoneyBubbleExecutor bubbleExecutor,
            LuckyMoneyPocket pocket, int position) {
        this.bubbleExecutor = bubbleExecutor;
        this.pocket = pocket;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Passes the pocket's slmid and greetings, the stored position, false and null, and the
        // pocket itself.
        bubbleExecutor.popup.checkLuckyMoney(pocket.getSlmid(),
                pocket.getGreetings(), position, false, null, pocket);
    }
}
