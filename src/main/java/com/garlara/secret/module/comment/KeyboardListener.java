/*
 * Receives the caller's position together with the keyboard's top and height in pixels.
 */
package com.garlara.secret.module.comment;

public interface KeyboardListener {
	void onShowKeyBoard(Object tag, Object top, Object height);
}
