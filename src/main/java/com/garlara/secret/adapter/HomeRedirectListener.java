/*
 * Dialog button handler that starts HomeActivity with FROM set to PUSH and position 3. It reaches
 * the adapter context through owner.parent.adapter.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.garlara.secret.HomeActivity;

class HomeRedirectListener implements DialogInterface.OnClickListener {
    final DeletePairCallback owner;
    HomeRedirectListener(DeletePairCallback owner){
        this.owner=owner;
    }
    @Override
    public void onClick(DialogInterface mdialog, int id) {
        Intent intent=new Intent();
        //从推送消息打开
        intent.putExtra("FROM", "PUSH");
        intent.setClass(owner.parent.adapter.context, HomeActivity.class);
        intent.putExtra("position", 3);
        owner.parent.adapter.context.startActivity(intent);
    }
}
