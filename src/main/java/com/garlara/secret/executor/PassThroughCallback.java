/*
 * Callback that only casts the response to a String and runs the base UCallBack handling. It adds
 * no behaviour of its own.
 */
package com.garlara.secret.executor;

class PassThroughCallback extends ContextExcuter.UCallBack {
    final RelationshipExecutor owner;

    PassThroughCallback(RelationshipExecutor owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String)t);
    };

    @Override
    public void handleResponse(String response) {
        // No extra work after the superclass; the result goes nowhere else.
        super.handleResponse(response);
    }
}
