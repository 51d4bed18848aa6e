/*
 * Runs a fixed array of Runnables one after another on the calling thread, in array order. An
 * exception from one stops the ones after it.
 */
package com.garlara.module.album;

class RunnableArrayRunner implements Runnable {

	Runnable[] runnables ;
	
	PhotoFolderFragment fragment;
	RunnableArrayRunner (PhotoFolderFragment fragment,Runnable[] runnables) {
		this.fragment = fragment;
		this.runnables = runnables;
	}
	@Override
	public void run() {
        for (Runnable runnable : runnables) {
            runnable.run();
        }
    }
}
