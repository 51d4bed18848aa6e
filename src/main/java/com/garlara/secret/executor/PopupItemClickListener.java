/*
 * Handles a tap on an item in LuckyMoneyPopups' open popup by closing that popup and requesting a
 * packet.
 */
package com.garlara.secret.executor;

import android.view.View;

class PopupItemClickListener implements View.OnClickListener {

    final LuckyMoneyPopups popup;
    final int position;
    final String label;
    final boolean showStatus;

    PopupItemClickListener(LuckyMoneyPopups popup, int position, String label, boolean showStatus) {
        this.popup = popup;
        this.position = position;
        this.label = label;
        this.showStatus = showStatus;
    }

    @Override
	public void onClick(View v) {
		// The popup is dismissed before fetchLuckyPacket starts, so the fetch's own UI does not
		// appear under it.
		popup.openPopup.dismiss();
        popup.fetchLuckyPacket(position, label, showStatus);
	}
}
