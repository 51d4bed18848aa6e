/*
 * Dialog click handler that dismisses the dialog if there is one and returns focus to the name
 * field. It selects the field's whole text when the field is non-empty. After 50 ms it posts
 * ShowKeyboardRunnable to open the soft keyboard.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class FocusEditTextListener implements DialogInterface.OnClickListener {

	final NameFocusListener wrapper;

	FocusEditTextListener(NameFocusListener wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null)
			dialog.dismiss();
		wrapper.activity.nameEdit.requestFocus();
		if (wrapper.activity.nameEdit.getText().length() > 0) {
			wrapper.activity.nameEdit.setSelection(0, wrapper.activity.nameEdit
					.getText().length());
		}
		wrapper.activity.handler.postDelayed(new ShowKeyboardRunnable(this),
				50);
	}

}
