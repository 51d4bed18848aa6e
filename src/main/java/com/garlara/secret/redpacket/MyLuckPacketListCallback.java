/*
 * Loads the first page of MyluckPacketActivity's records. An OK response whose list passes the
 * owner's isCorrect check replaces the records, advances pageIndex and hides the empty layout;
 * otherwise the empty layout is shown.
 */
package com.garlara.secret.redpacket;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyLuckymoneyLog;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class MyLuckPacketListCallback extends AjaxCallBack {
    final MyluckPacketActivity owner;

    MyLuckPacketListCallback(MyluckPacketActivity myluckPacketActivity) {
        owner = myluckPacketActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        String logString = (String) obj;
        parseList(logString);
    }

    public void parseList(String response) {
        super.onSuccess(response);
        ApiResponse resp = new ApiResponse(response);
        if (resp.isCodeOk()) {
            List<MyLuckymoneyLog> list = resp
                    .parseInfoList(MyLuckymoneyLog.class);
            // A non-OK response changes neither the list nor the empty layout. Only an OK response
            // with a rejected list shows the empty state.
            if (owner.isCorrect(list)) {
                owner.records.clear();
                owner.records.addAll(list);
                owner.recordAdapter.notifyDataSetChanged();
                owner.pageIndex++;
                owner.emptyLayout.hide();
            } else {
                owner.emptyLayout.show();
            }
        }
    }

}
