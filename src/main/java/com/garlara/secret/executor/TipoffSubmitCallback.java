/*
 * A UCallBack bound to the listener's executor that adds no handling beyond the base class.
 */
package com.garlara.secret.executor;

class TipoffSubmitCallback extends BaseExcutor.UCallBack {
	final TipoffSubmitListener listener;

	TipoffSubmitCallback(TipoffSubmitListener param, boolean isRequeueOnError) {
		param.executor.super(isRequeueOnError);
		listener = param;
	}
}
