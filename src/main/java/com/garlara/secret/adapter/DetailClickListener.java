/*
 * Tap handler for one morning-call detail cell. For category 0 it opens the adapter's exchange
 * dialog for that detail; for any other category it starts MorningcallSendActivity with the cell's
 * position, the whole MorningCall, cid and childId as extras.
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.MorningcallSendActivity;
import com.garlara.secret.entity.MorningCallDetail;

class DetailClickListener implements View.OnClickListener {
    final MorningCallDetailAdapter owner;
    final MorningCallDetail detail;
    final int position;

    DetailClickListener(MorningCallDetailAdapter owner, MorningCallDetail detail, int value) {
        this.owner = owner;
        this.detail = detail;
        this.position = value;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.morningCall.getCategory() == 0) {
            this.owner.showExchangeDialog(this.detail);
            return;
        }
        Intent intent = new Intent(this.owner.context, MorningcallSendActivity.class);
        intent.putExtra("position", this.position);
        // The MorningCall goes as a single extra, so its type has to match a putExtra overload
        // that takes objects, such as Serializable or Parcelable.
        intent.putExtra("datas", this.owner.morningCall);
        intent.putExtra("cid", this.owner.cid);
        intent.putExtra("childId", this.owner.childId);
        this.owner.context.startActivity(intent);
    }
}
