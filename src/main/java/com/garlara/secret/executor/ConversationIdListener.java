/*
 * Login listener that ignores the content it receives and opens the conversation whose id was
 * captured at construction, through the owner's openConversationByCid.
 */
package com.garlara.secret.executor;

class ConversationIdListener implements LoginHelper.LoginListener {

	final long conversationId;

	final ConversationExecutor owner;

	ConversationIdListener(ConversationExecutor excuter, long id) {
		owner = excuter;
		conversationId = id;
	}

	@Override
	public void onResult(String content) {
		owner.openConversationByCid(conversationId);
	}
}
