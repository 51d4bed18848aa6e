/*
 * On an OK response, parses the raw body as JSON, stores its top-level checksum string as the
 * panel's token and joins the AV channel given at construction. A response that is not OK does
 * nothing.
 */
package com.garlara.chat;

import android.util.Log;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ChecksumCallback extends AjaxCallBack {
    final ChatSidePanel owner;
    final String channel;

    ChecksumCallback(ChatSidePanel owner, String channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void onSuccess(Object o) {
        handleChecksum((String) o);
    }

    public void handleChecksum(String t) {
        super.onSuccess(t);
        ApiResponse response = new ApiResponse(t);
        if (response.isCodeOk()) {
            String checksum = "";
            try {
                // The checksum is read from the top level of the raw body, not from the
                // ApiResponse info that the other token callbacks use.
                JSONObject object = new JSONObject(t);
                checksum = object.getString("checksum");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (checksum != null) {
                owner.token = checksum;
                owner.joinAvChannel(channel);
            }
            Log.d(ChatSidePanel.TAG, "getToken - onSuccess");
        }
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String msg) {
        super.onFailure(t, strMsg, msg);
    }
}
