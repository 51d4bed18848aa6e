/*
 * A UCallBack bound to the listener's executor that adds no handling beyond the base class.
 */
package com.garlara.secret.executor;

class ChatTipoffCallback extends BaseExcutor.UCallBack {
	final ChatTipoffListener listener;

	ChatTipoffCallback(ChatTipoffListener param, boolean isRequeueOnError) {
		param.executor.super(isRequeueOnError);
		listener = param;
	}
}
