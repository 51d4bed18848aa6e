/*
 * Dialog button handler that confirms buying one diamond commodity: it closes the dialog, sends
 * the commodity id through the activity's data executor and lets BuyCommodityCallback report the
 * outcome.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.entity.DiamondCommodity;

class BuyConfirmListener implements android.content.DialogInterface.OnClickListener {

    final DiamondCommodity commodity;
    final FaceCoinPayActivity activity;

    BuyConfirmListener(FaceCoinPayActivity i, DiamondCommodity diamondcommodity) {
        activity = i;
        commodity = diamondcommodity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // The dialog is closed before the request is sent so it does not stay open while the reply
        // is pending.
        dialoginterface.dismiss();
        activity.dataExecutor.buyCommodity(commodity.getCommodityId(), new BuyCommodityCallback(this));
    }
}
