/*
 * Routes a click to the adapter by the ask's relation type: 1 opens the end-relation confirmation
 * and 2 the continue confirmation.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.RelationAsk;

class RelationTypeClickListener implements View.OnClickListener {

    final RelationAskAdapter adapter;
    final RelationAsk ask;

    RelationTypeClickListener(RelationAskAdapter adapter, RelationAsk ask) {
        this.adapter = adapter;
        this.ask = ask;
    }

    @Override
    public void onClick(View view) {
        /** 关系类型（1终结2续约） **/
        if (ask.getRelationType() == 1) {
          adapter.confirmEndRelation(ask);
        } else if (ask.getRelationType() == 2) {
          // Any value other than 1 or 2 falls through, and the click does nothing.
          adapter.confirmContinue(ask);
        }
      }
    }
