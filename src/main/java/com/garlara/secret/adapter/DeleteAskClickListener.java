/*
 * Deletes an ask from a RelationAskAdapter when clicked, but only when the ask's status is 0; any
 * other status ignores the click.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.RelationAsk;

class DeleteAskClickListener implements View.OnClickListener {

    final RelationAskAdapter adapter;
    final RelationAsk ask;

    DeleteAskClickListener(RelationAskAdapter adapter, RelationAsk ask) {
        this.adapter = adapter;
        this.ask = ask;
    }


    @Override
    public void onClick(View view) {
        if (ask.getStatus() == 0) {
          // The row is removed from the list and redrawn before the stored record is deleted by
          // id.
          adapter.datas.remove(ask);
          adapter.notifyDataSetChanged();
          adapter.askStore.deleteById(ask.getId());
          // The server-side cancel is sent only when the adapter's isCorrect accepts the relation
          // request id. The local delete happens either way.
          if (adapter.isCorrect(ask.getRelationRequestId())) {
            adapter.relationExecutor.cancelRequest(ask.getRelationRequestId(), new JoinResultCallback(DeleteAskClickListener.this));
          }
        }
    }
}
