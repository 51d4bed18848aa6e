/*
 * Dismisses a CuystomAlertDialog when its positive button is pressed; any other button, or a
 * dialog of another type, does nothing here. Whether the editor text is empty does not change the
 * outcome.
 */
package com.garlara.secret.seek;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.garlara.view.CuystomAlertDialog;

class EditDialogClickListener implements DialogInterface.OnClickListener {
	final SeekSearchActivity searchActivity;

	EditDialogClickListener(SeekSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// -1 = DialogInterface.BUTTON_POSITIVE
		if (i == -1) {
			if (dialogInterface instanceof CuystomAlertDialog) {
				CuystomAlertDialog dialog = (CuystomAlertDialog) dialogInterface;
				if (TextUtils.isEmpty(dialog.getEditor().getText()
						.toString())) {
				}
				dialog.dismiss();
			}
		}
	}
}
