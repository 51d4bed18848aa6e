/*
 * Item click on the pay screen's commodity list: it looks up the tapped DiamondCommodity by
 * position and asks the activity to show its exchange dialog for it.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.DiamondCommodity;

class DiamondItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final FaceCoinPayActivity activity;

    DiamondItemClickListener(FaceCoinPayActivity i) {
        activity = i;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The position is used directly as an index into commodities, so it relies on the adapter
        // showing that list in the same order.
        DiamondCommodity diamondcommodity = (DiamondCommodity) activity.commodities.get(i);
        activity.showExchangeDialog(diamondcommodity);
    }
}
