/*
 * Opens DrawCashTipActivity from DrawCashActivity and passes the current moneyType along, so the
 * tip screen works with the same money type.
 */
package com.garlara.secret.redpacket;

import android.content.Intent;
import android.view.View;

class DrawCashTipClickListener implements android.view.View.OnClickListener {
    final DrawCashActivity activity;

    DrawCashTipClickListener(DrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, DrawCashTipActivity.class);
        intent.putExtra("moneyType", activity.moneyType);
        activity.startActivity(intent);
    }
}
