/*
 * Removes a pending ask from the list, the view and the store. If the ask has a relation request
 * id that isCorrect accepts, it then loads that request with a TextResultCallback. An ask whose
 * status is not 0 is left untouched.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.RelationAsk;

class RemoveAskClickListener implements View.OnClickListener {
    final RelationAsk ask;
    final RelationAskAdapter adapter;

    RemoveAskClickListener(RelationAskAdapter adapter, RelationAsk ask) {
        this.adapter = adapter;
        this.ask = ask;
    }

    @Override
    public void onClick(View view) {
        if (ask.getStatus() == 0) {
            adapter.datas.remove(ask);
            adapter.notifyDataSetChanged();
            adapter.askStore.deleteById(ask.getId());
            if (adapter.isCorrect(ask.getRelationRequestId())) {
                adapter.relationExecutor.loadRelationRequest(ask.getRelationRequestId(), new TextResultCallback(this));
            }
        }
    }
}
