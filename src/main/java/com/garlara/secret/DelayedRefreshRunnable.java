/*
 * Posted task that, when run, shows the share button of the WebContentActivity reached through the
 * bridge.
 */
package com.garlara.secret;

class DelayedRefreshRunnable implements Runnable {

	final WebContentActivity.ContentJsBridge holder;

	DelayedRefreshRunnable(WebContentActivity.ContentJsBridge holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.webContentActivity.showShareButton();
	}

}
