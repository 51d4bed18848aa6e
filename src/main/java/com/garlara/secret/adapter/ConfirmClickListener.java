/*
 * Handles a confirm tap for one key on a RankingAdapter row. It first closes the adapter's
 * relation popup if one exists, then sends an apply request.
 */
package com.garlara.secret.adapter;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final String key;
    final RankingAdapter adapter;

    ConfirmClickListener(RankingAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.relationPopup != null) {
            this.adapter.relationPopup.dismiss();
        }
        // Friends get the plain apply call with ApplyCallBack. Anyone else gets the typed call
        // with -102L and ApplyFallbackCallBack.
        if (this.adapter.friendChecker.isFriend(this.key)) {
            this.adapter.activityHelper.apply(this.key, new ApplyCallBack(this));
        } else {
            this.adapter.activityHelper.applyWithType(this.key, -102L, new ApplyFallbackCallBack(this));
        }
    }
}
