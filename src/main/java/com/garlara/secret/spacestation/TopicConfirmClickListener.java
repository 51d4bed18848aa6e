/*
 * Handles the confirm button of the topic edit dialog: a valid name closes the dialog and sends a
 * rename request, and TopicUpdateCallback applies the new name once the request succeeds.
 */
package com.garlara.secret.spacestation;

import android.view.View;
import android.widget.EditText;

import com.garlara.secret.executor.BaseExcutor;
import com.garlara.view.CuystomAlertDialog;

class TopicConfirmClickListener implements View.OnClickListener {

	final SpaceSettingActivity activity;
	final EditText topicText;
	final CuystomAlertDialog dialog;

	TopicConfirmClickListener(SpaceSettingActivity activity,
			EditText topicText, CuystomAlertDialog dialog) {
		this.activity = activity;
		this.topicText = topicText;
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {
		String topic = topicText.getText().toString();
		// Invalid input leaves the dialog open and sends nothing, so the user can correct the text
		// and confirm again.
		if (activity.isValidSpaceName(topic)) {
			dialog.dismiss();
			BaseExcutor.ResultCallback<String> callback = new TopicUpdateCallback(this,topic );
			activity.stationExecutor.updateSpaceName(topic, activity.conversation.getSid(), callback);
		}

	}

}
