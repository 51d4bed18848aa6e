/*
 * Response handler for TagExcutor.addTags; it keeps all of ContextExcuter.UCallBack's handling
 * unchanged.
 */
package com.garlara.secret.executor;

class AddTagsCallback extends ContextExcuter.UCallBack {

	final TagExcutor owner;

	AddTagsCallback(TagExcutor tagexcutor) {
		tagexcutor.super();
		owner = tagexcutor;
	}
}
