/*
 * First step of ending a relation: it sets the executor's type from the ask, then shows a
 * cancel/confirm dialog naming the other side. Confirming runs EndRelationConfirmListener.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.entity.RelationAsk;

class EndRelationClickListener implements View.OnClickListener {

    final RelationAskAdapter adapter;
    final RelationAsk ask;

    EndRelationClickListener(RelationAskAdapter adapter, RelationAsk ask) {
        this.adapter = adapter;
        this.ask = ask;
    }

    @Override
    public void onClick(View view) {
        // relationExecutor belongs to the adapter, so this type is set on the shared instance
        // before the dialog opens.
        adapter.relationExecutor.setType(ask.getType());
        String endtips = "确定要与" + ask.getName() + "结束关系吗？";
        DialogUtils.showChoiceDialog(adapter.context, endtips, "取消", "确定",
            new EndRelationConfirmListener(EndRelationClickListener.this));
      }
}
