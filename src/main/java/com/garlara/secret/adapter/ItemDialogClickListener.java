/*
 * Item handler for a CustomItemDialog tied to a RecallLongClickListener; the dialog closes after
 * every tap.
 */
package com.garlara.secret.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.view.CustomItemDialog;

import java.util.List;

class ItemDialogClickListener implements AdapterView.OnItemClickListener {

	final List items;
	final CustomItemDialog.Builder dialog;
	final RecallLongClickListener adapter;

	ItemDialogClickListener(RecallLongClickListener adapter,
			List items, CustomItemDialog.Builder dialog) {
		this.adapter = adapter;
		this.items = items;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Every in-range item forwards that listener's chat, so the item list only bounds the
		// position and the chosen item is not distinguished.
		if (position < items.size()) {
			adapter.adapter.forwardChat(adapter.chat);
		}
		dialog.dismiss();
	}

}
