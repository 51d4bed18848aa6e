/*
 * Counts down on a background thread and calls the listener's onFinished once the count has
 * reached zero. start, stop and the Ticker share the running flag and remainingSeconds.
 */
package com.garlara.secret.api;

public class CountdownTimer {

	private int durationSeconds = 60;

	private int remainingSeconds = durationSeconds;

	private boolean running = false;

	private volatile Ticker ticker;

	private TimerListener listener;

	public void setDurationSeconds(int durationSeconds) {
		this.durationSeconds = durationSeconds;
	}

	public void setListener(TimerListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (ticker == null) {
			ticker = new Ticker();
		}
		if (!running) {
			running = true;
			remainingSeconds = durationSeconds;
			ticker = new Ticker();
			new Thread(ticker).start();
		}
	}

	public void stop() {
		running = false;
		remainingSeconds = durationSeconds;
	}

	public interface TimerListener {
		public void onFinished();

		public void onReset();
	}

	private class Ticker implements Runnable {
		@Override
		public void run() {
			// The identity check ends a Ticker that a later start has replaced. With 60 seconds,
			// 60 one-second ticks bring the count to zero and the 61st calls onFinished, on this
			// worker thread rather than the UI thread.
			while (running && ticker == this) {
				try {
					Thread.sleep(1000);
					if (ticker != this) {
						return;
					}
					if (remainingSeconds > 0) {
						remainingSeconds--;
					} else {
						if (listener != null) {
							listener.onFinished();
						}
						running = false;
					}
				} catch (Exception e) {
				}
			}
		}
	}
}
