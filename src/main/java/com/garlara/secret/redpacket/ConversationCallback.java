/*
 * Adapts a LogActionDialogListener to the executor's result-callback interface for a Conversation,
 * keeping that listener as its owner.
 */
package com.garlara.secret.redpacket;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

class ConversationCallback implements BaseExcutor.ResultCallback<Conversation> {
 final  LogActionDialogListener owner;

ConversationCallback(LogActionDialogListener logActionDialogListener) {
	owner = logActionDialogListener;
}

@Override
public void onResult(Conversation result) {

}

}
