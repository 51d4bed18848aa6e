/*
 * After a successful unsupport request from a rank list row, clears the secret's supported flag
 * and lowers its count by one. It then shows the normal icon with the new number, so 5 becomes 4.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class UnsupportCallback extends HttpCallback {

    ConversationRankHotAdapter.SupportClickListener holder;

    UnsupportCallback(ConversationRankHotAdapter.SupportClickListener holder) {

        this.holder = holder;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String result) {
        super.onSuccessResult(response, result);

        holder.secret.setIsSupported(0);
        holder.secret.setSupportNum(holder.secret.getSupportNum() - 1);

        holder.supportIcon.setImageResource(R.drawable.ic_album_zan_normal);
        holder.supportText.setText(holder.secret.getSupportNum() + "");

    }
}
