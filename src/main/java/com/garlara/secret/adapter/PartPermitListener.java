/*
 * Handles a click on the permit-part choice in one speak-request row. It marks the request as not
 * all-permitted, swaps the check icons, and enables and focuses the count input. It disables the
 * confirm button until PermitNumWatcher sees text.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.SpeakRequest;

class PartPermitListener implements View.OnClickListener {
	final SpeakRequestAdapter owner;
	final SpeakRequest request;
	final SpeakRequestAdapter.SpeakRequestViewHolder holder;
	
	PartPermitListener(SpeakRequestAdapter owner, SpeakRequest request, SpeakRequestAdapter.SpeakRequestViewHolder holder) {
		this.owner = owner;
		this.request = request;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		request.setIsAll(false);
		holder.permitAllIcon.setImageResource(R.drawable.ic_unckecked);
		holder.permitPartIcon.setImageResource(R.drawable.ic_checked);
		holder.permitNumInput.setEnabled(true);
		holder.permitNumInput.requestFocus();
		holder.ensureButton.setEnabled(false);
	}
}
