/*
 * Opens the image viewer on the list given at construction, starting at the first image.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;

import java.util.ArrayList;

class QuestionGifClickListener implements View.OnClickListener {

	final ArrayList images;
	final ChatAdapter adapter;

	QuestionGifClickListener(ChatAdapter adapter,
			ArrayList images) {
		this.adapter = adapter;
		this.images = images;
	}

	@Override
	public void onClick(View v) {
		Navigator.openImageScanList(adapter.chatActivity, images, 0);
	}
}
