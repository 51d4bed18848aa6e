/*
 * Handles the unsubscribeTag post using only inherited UCallBack behaviour.
 */
package com.garlara.secret.executor;

class PushUnsubscribeCallback extends ContextExcuter.UCallBack {
    final PushTagExecutor owner;

    PushUnsubscribeCallback(PushTagExecutor owner) {
        owner.super();
        this.owner = owner;
    }
}
