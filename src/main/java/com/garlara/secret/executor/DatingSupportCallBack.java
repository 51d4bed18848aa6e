/*
 * Callback for DatingSupportExcutor.postSupport. It overrides nothing, so replies get only
 * UCallBack's default handling.
 */
package com.garlara.secret.executor;

class DatingSupportCallBack extends ContextExcuter.UCallBack {
	final DatingSupportExcutor owner;

	DatingSupportCallBack(DatingSupportExcutor datingSupportExcutor) {
		datingSupportExcutor.super();
		this.owner = datingSupportExcutor;
	}

}
