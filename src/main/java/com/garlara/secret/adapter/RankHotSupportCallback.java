/*
 * After a successful support request from a rank list row, marks the secret as supported and
 * raises its count by one. It then shows the pressed icon with the new number, so 4 becomes 5.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class RankHotSupportCallback extends HttpCallback {

    ConversationRankHotAdapter.SupportClickListener holder;

    RankHotSupportCallback(ConversationRankHotAdapter.SupportClickListener holder) {

        this.holder = holder;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String result) {
        super.onSuccessResult(response, result);

        holder.secret.setIsSupported(1);
        holder.secret.setSupportNum(holder.secret.getSupportNum() + 1);

        holder.supportIcon.setImageResource(R.drawable.ic_album_zan_press);
        holder.supportText.setText(holder.secret.getSupportNum() + "");

    }
}
