/*
 * Handles the push registration post using only inherited UCallBack behaviour.
 */
package com.garlara.secret.executor;

class PushRegisterCallback extends ContextExcuter.UCallBack {
    final PushTagExecutor owner;

    PushRegisterCallback(PushTagExecutor owner) {
        owner.super();
        this.owner = owner;
    }
}
