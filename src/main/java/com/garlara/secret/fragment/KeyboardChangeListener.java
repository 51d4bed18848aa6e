/*
 * Adjusts the input footer when the resizing layout reports a keyboard state. State -3 fixes the
 * footer at the text box height, hides the face and function panels and scrolls to the last chat.
 * State -2 lets the footer wrap its content again, and other states are ignored.
 */
package com.garlara.secret.fragment;

import android.widget.RelativeLayout;

import com.garlara.view.ResizeRelativeLayout;

class KeyboardChangeListener implements ResizeRelativeLayout.onKybdsChangeListener {
	final SystemMessageFragment fragment;

	KeyboardChangeListener(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onKeyBoardStateChange(int state) {
		switch (state) {
		case -3:
			RelativeLayout.LayoutParams paramsHide = (RelativeLayout.LayoutParams) fragment.footerLayout
					.getLayoutParams();
			// The height is copied from the edit text at this moment, so the footer shrinks to
			// just the input row.
			paramsHide.height = fragment.inputEditText.getHeight();
			fragment.footerLayout.setLayoutParams(paramsHide);
			fragment.hideFaceLayout();
			fragment.hideFunctionPanel();
			if (fragment.chats != null) {
				int count = fragment.chats.size();
				// The count check keeps scrollToPosition from getting -1 on an empty list.
				if (count > 0) {
					fragment.scrollToPosition(count - 1);
				}
			}
			break;
		case -2:
			RelativeLayout.LayoutParams paramsShow = (RelativeLayout.LayoutParams) fragment.footerLayout
					.getLayoutParams();
			paramsShow.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			fragment.footerLayout.setLayoutParams(paramsShow);
			break;
		}
	}
}
