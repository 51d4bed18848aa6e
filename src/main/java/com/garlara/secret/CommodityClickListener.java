/*
 * Item click on the charge home's commodity list: it orders the tapped commodity through the data
 * executor and passes the tapped position to GiftOrderCallback2, which may record it as the
 * selected index.
 */
package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.DiamondCommodity;

class CommodityClickListener implements android.widget.AdapterView.OnItemClickListener {

    final FaceCoinChargeHomeActivity activity;

    CommodityClickListener(FaceCoinChargeHomeActivity i) {
        activity = i;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        DiamondCommodity diamondcommodity = (DiamondCommodity) activity.commodities.get(i);
        // A null entry at the tapped position is ignored and no order is made.
        if (diamondcommodity != null) {
            activity.dataExecutor.buyCommodity(diamondcommodity.getCommodityId(), new GiftOrderCallback2(this, i));
        }
    }
}
