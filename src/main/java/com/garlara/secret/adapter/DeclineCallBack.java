/*
 * Handles a successful decline for a RelationAskAdapter row: it sets the ask's state to 3, saves
 * it to askStore, redraws the list and shows a toast.
 */
package com.garlara.secret.adapter;

import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class DeclineCallBack extends AjaxCallBack {

    final RelationRequestClickListener listener;

     DeclineCallBack(RelationRequestClickListener listener) {
         this.listener = listener;
     }

     @Override
     public void onSuccess(Object o) {
         // The response object is cast to String, so the request must deliver text.
         onDeclineResponse((String) o);
     }

     public void onDeclineResponse(String t) {
         super.onSuccess(t);
         listener.ask.setState(3);
         listener.adapter.askStore.update(listener.ask);
         listener.adapter.notifyDataSetChanged();
      new IlunToast(listener.adapter.context).show("天涯何处无芳草，两面群里再去找.");
           }
         }
