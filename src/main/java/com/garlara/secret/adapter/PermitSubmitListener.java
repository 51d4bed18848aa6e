/*
 * Handles the confirm button of a speak-request row and submits a permitted count through
 * SpeakRequestActivity, so the adapter's context must be that activity.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.SpeakRequestActivity;
import com.garlara.secret.entity.SpeakRequest;
import com.garlara.view.toast.IlunToast;

class PermitSubmitListener implements View.OnClickListener {
	final SpeakRequestAdapter owner;
	final SpeakRequest request;
	final SpeakRequestAdapter.SpeakRequestViewHolder holder;
	
	PermitSubmitListener(SpeakRequestAdapter owner, SpeakRequest request, SpeakRequestAdapter.SpeakRequestViewHolder holder) {
		this.owner = owner;
		this.request = request;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// In all-permitted mode the full demanded count is submitted; otherwise the typed count is
		// used.
		if(request.getIsAll()){
			((SpeakRequestActivity)owner.context).submit(request, request.getDemandNum());
		}else{
			String permitNumStr = holder.permitNumInput.getText().toString();
			if (permitNumStr != null && !"".equals(permitNumStr)){
				int permitNum = Integer.parseInt(permitNumStr);
				// A typed count above the demand shows a toast instead: with a demand of 5, typing
				// 7 warns and typing 3 submits 3. In both cases the input is hidden, while empty
				// input does nothing.
				if(permitNum>request.getDemandNum()){
					IlunToast.show(owner.context, "允许人数超出请求人数");
				}else{
					((SpeakRequestActivity)owner.context).submit(request, permitNum);
				}
				((SpeakRequestActivity)owner.context).hideImput();
			}
		}
	}
}
