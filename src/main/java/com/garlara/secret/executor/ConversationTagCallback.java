/*
 * Handles the response to PushTagExecutor.markConversation using only the inherited UCallBack
 * behaviour.
 */
package com.garlara.secret.executor;

class ConversationTagCallback extends ContextExcuter.UCallBack {
    final PushTagExecutor owner;

    ConversationTagCallback(PushTagExecutor owner) {
        owner.super();
        this.owner = owner;
    }
}
