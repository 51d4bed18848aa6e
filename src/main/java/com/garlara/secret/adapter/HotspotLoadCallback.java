/*
 * Parses a hotspot from the server reply and routes it by content type. Type 1 goes to the
 * adapter's video playback, and any other type opens the detail page directly.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.Hotspot;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.Navigator;
import com.garlara.view.toast.IlunToast;

import net.tsz.afinal.http.AjaxCallBack;

class HotspotLoadCallback extends AjaxCallBack {
	final ChatAdapter adapter;

	HotspotLoadCallback(ChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(Object t) {
		onLoaded((String) t);
	}

	public void onLoaded(String data) {
		super.onSuccess(data);
		ApiResponse resp = new ApiResponse(data);
		if (resp.isCodeOk()) {
			Hotspot hotspot = resp.parseInfo(Hotspot.class);
			// An OK reply without a hotspot object shows a deleted-hotspot toast, while a non-OK
			// reply does nothing.
			if (hotspot != null) {
				if (hotspot.getContentType() == 1) {
					adapter.playHotspotVideo(hotspot);
				} else {
					Navigator.openHotspotDetail(adapter.chatActivity, hotspot);
				}
			} else {
				IlunToast.show(adapter.chatActivity, "该热点已删除");
			}
		}
	}

}
