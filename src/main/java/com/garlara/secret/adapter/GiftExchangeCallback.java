/*
 * Receives the server reply to a gift exchange request and updates that gift's row.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.MyGift;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class GiftExchangeCallback extends AjaxCallBack {
    final GiftAdapter adapter;
    final MyGift gift;

    GiftExchangeCallback(GiftAdapter adapter, MyGift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onSuccess(Object o) {
        // The response is expected as a String; any other type would throw ClassCastException
        // here.
        onExchangeResult((String) o);
    }

    public void onExchangeResult(String result) {
        super.onSuccess(result);
        ApiResponse res = new ApiResponse(result);
        // On a success code the gift is marked exchanged (status 1) before notifyDataSetChanged,
        // so the list redraws with the new status; otherwise the response's own error message is
        // shown.
        if (res.isCodeOk()) {
            IlunToast.show(adapter.context, "兑换成功");
            gift.setExchangeStatus(1);
            adapter.notifyDataSetChanged();
        } else {
            res.showErrorMessage(adapter.context);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
