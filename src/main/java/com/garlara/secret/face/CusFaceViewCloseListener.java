/*
 * Closes the face panel on click, hiding the chooser only if it is shown, then always hiding the
 * mask.
 */
package com.garlara.secret.face;

import android.view.View;

class CusFaceViewCloseListener implements View.OnClickListener {

	private final CusFaceView view;

	CusFaceViewCloseListener(CusFaceView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.faceChooser.isShown()) {
			view.faceChooser.setVisibility(View.GONE);
		}
		view.hideMaskPanel();
	}

}
