/*
 * Handles a click on the permit-all choice in one speak-request row. It marks the request as
 * all-permitted and swaps the two check icons. It also empties and disables the count input and
 * enables the confirm button, so a submit needs no typed number.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.SpeakRequest;

class AllPermitListener implements View.OnClickListener {
	final SpeakRequestAdapter owner;
	final SpeakRequest request;
	final SpeakRequestAdapter.SpeakRequestViewHolder holder;
	
	AllPermitListener(SpeakRequestAdapter owner, SpeakRequest request, SpeakRequestAdapter.SpeakRequestViewHolder holder) {
		this.owner = owner;
		this.request = request;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		request.setIsAll(true);
		holder.permitAllIcon.setImageResource(R.drawable.ic_checked);
		holder.permitPartIcon.setImageResource(R.drawable.ic_unckecked);
		holder.permitNumInput.getText().clear();
		holder.permitNumInput.setEnabled(false);
		holder.ensureButton.setEnabled(true);
	}
}
