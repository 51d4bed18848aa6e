/*
 * Shares a recommendation from the share button. It builds a message from the signed-in user's
 * nickname plus fixed text, and makes a forward URI with ForwardUris using type 8, an empty label
 * and null. It then opens the forward screen with both.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;

class FacesMoneyExchangeShareListener implements View.OnClickListener {
    final FacesMoneyExchangeAdapter adapter;

    FacesMoneyExchangeShareListener(FacesMoneyExchangeAdapter facesMoneyExchangeAdapter) {
        adapter = facesMoneyExchangeAdapter;
    }

    @Override
    public void onClick(View view) {
        String nickName = UserSession.getNickname();
        String msg = nickName + "推荐「如何兑换话费」";
        String label = "";
        String uri = ForwardUris.buildForwardUri(8, label, null);
        Navigator.openForwardWithMsg(adapter.context, uri, msg);
    }
}
