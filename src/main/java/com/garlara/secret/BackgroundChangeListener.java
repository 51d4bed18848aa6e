/*
 * Maps the position reported by CustomStackView onto an index in the activity's background list,
 * wrapping values that fall outside it. It then makes that item current and refreshes the price
 * view.
 */
package com.garlara.secret;

import com.garlara.secret.entity.Backgroud;
import com.garlara.view.CustomStackView;

class BackgroundChangeListener implements CustomStackView.ChangeDisplayListener {
    final BackgroudExchangeActivity activity;

    BackgroundChangeListener(BackgroudExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int position) {
        // Positions past the end wrap forward: with 5 items, 7 gives 7 % 5 = 2.
        if (position >= activity.backgroudList.size()) {
            activity.position = position % activity.backgroudList.size();
        } else if (position < 0) {
            int absPos = Math.abs(position);
            // Negative positions count back from the end: with 5 items, -2 gives 5 - 2 = 3, and -5
            // gives 0.
            activity.position = absPos % activity.backgroudList.size() == 0 ? 0 : activity.backgroudList.size() - absPos % activity.backgroudList.size();
        } else {
            activity.position = position;
        }
        activity.current = activity.backgroudList.get(activity.position);
        activity.updatePriceView();
    }
}
