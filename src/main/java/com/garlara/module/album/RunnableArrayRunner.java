package com.garlara.module.album;

/**
 * Runs each runnable in array order on the calling thread.
 */
class RunnableArrayRunner implements Runnable {

	Runnable[] run ;
	
	PhotoFolderFragment cl;
	RunnableArrayRunner (PhotoFolderFragment bp_cl,Runnable[] run1) {
		cl = bp_cl;
		run = run1;
	}
	@Override
	public void run() {
        // One runnable that throws stops the rest.
        for (Runnable runnable : run) {
            runnable.run();
        }
    }
}
