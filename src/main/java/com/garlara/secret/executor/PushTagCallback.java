/*
 * Handles the subscribeTag post using only inherited UCallBack behaviour.
 */
package com.garlara.secret.executor;

class PushTagCallback extends ContextExcuter.UCallBack {
    final PushTagExecutor owner;

    PushTagCallback(PushTagExecutor owner) {
        owner.super();
        this.owner = owner;
    }
}
