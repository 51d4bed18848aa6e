/*
 * Handles the hotspot lookup response for the chat adapter. A reply with an OK code is parsed into
 * a Hotspot, and its content type picks between downloading its video first and opening its detail
 * page directly. A null parse result shows a toast that the hotspot was deleted; a reply without
 * an OK code does nothing.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class HotspotResponseCallback extends AjaxCallBack {
    final PosterChatAdapter chatAdapter;

    HotspotResponseCallback(PosterChatAdapter chatAdapter) {
        super();
        this.chatAdapter = chatAdapter;
    }

    @Override
    public void onSuccess(Object objectResponse) {
        this.handleResponse((String) objectResponse);
    }

    public void handleResponse(String strResponse) {
        super.onSuccess(strResponse);
        ApiResponse response = new ApiResponse(strResponse);
        if (response.isCodeOk()) {
            Hotspot hotspot = response.parseInfo(Hotspot.class);
            if (hotspot != null) {
                // Type 1 goes through downloadHotspotVideo before any screen opens; every other
                // type opens the detail screen at once.
                if (hotspot.getContentType() == 1) {
                    this.chatAdapter.downloadHotspotVideo(hotspot);
                } else {
                    Navigator.openHotspotDetail(this.chatAdapter.activity, hotspot);
                }
            } else {
                IlunToast.show(this.chatAdapter.activity, "该热点已删除");
            }
        }
    }
}
