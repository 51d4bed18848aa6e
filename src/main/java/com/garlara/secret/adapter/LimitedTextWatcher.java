/*
 * Watches the adapter's dialog edit box. It keeps a character counter, enables the action button
 * only for non-blank text, and cuts input back to 50 characters.
 */
package com.garlara.secret.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garlara.secret.R;
import com.garlara.view.toast.IlunToast;

class LimitedTextWatcher implements TextWatcher {

	final ChatAdapter adapter;

	LimitedTextWatcher(ChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// start + count is where the changed range ends. Typing one character at offset 4 shows
		// "5/50", and with the cursor at the end this equals the text length.
		adapter.editCountView.setText((start + count) + "/50");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String cotent = s.toString();
		// Whitespace-only text counts as empty, so the button is greyed and unclickable and the
		// counter is hidden.
		if (cotent.trim().length() == 0) {
			adapter.actionButton
					.setBackgroundResource(R.drawable.shape_dialog_edit_empty);
			adapter.actionButton.setTextColor(Color.parseColor("#FFFFFF"));
			adapter.actionButton.setClickable(false);
			adapter.editCountView.setVisibility(View.GONE);
		} else {
			adapter.actionButton
					.setBackgroundResource(R.drawable.shape_dialog_edit);
			adapter.actionButton.setTextColor(Color.parseColor("#FF4F67"));
			adapter.actionButton.setClickable(true);
			adapter.editCountView.setVisibility(View.VISIBLE);
		}
		if (cotent.length() > 50) {
			new IlunToast(adapter.chatActivity)
					.show("你输入的字数已经超过了限制！");
			String newText = cotent.substring(0, 50);
			// setText calls this watcher again with 50 characters, which fails the length check,
			// so the truncation does not repeat endlessly.
			adapter.dialogEdit.setText(newText);
			// 新字符串的长度
			int selectEnd = newText.length();
			adapter.dialogEdit.setSelection(selectEnd);
		}
	}

}
