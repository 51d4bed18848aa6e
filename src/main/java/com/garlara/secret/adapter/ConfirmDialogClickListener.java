/*
 * On click, shows a cancel/confirm dialog built from the ask, with a PairConfirmListener that
 * holds this listener, and so its adapter and ask, for the confirm action.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.entity.RelationAsk;

class ConfirmDialogClickListener implements View.OnClickListener {

    final RelationAskAdapter adapter;
    final RelationAsk ask;

    ConfirmDialogClickListener(RelationAskAdapter adapter, RelationAsk ask) {
        this.adapter = adapter;
        this.ask = ask;
    }

    @Override
    public void onClick(View view) {
        // The message is a plain concatenation with no separator; for example, name "A" and
        // content "B" give "AB".
        String requestid = ask.getName() + ask.getContent();
        DialogUtils.showChoiceDialog(adapter.context, requestid, "取消", "确定",
            new PairConfirmListener(ConfirmDialogClickListener.this));
      }
    }
