/*
 * Runs a once-per-second countdown on a background thread and reports each tick and the end to a
 * listener. start launches a worker only when none is running, and stop ends the current one. The
 * worker exits as soon as tickerRun is false or it is no longer the thread recorded in
 * tickerThread.
 */
package com.garlara.secret.util;

/**
 * 倒计时
 */
public class CountDown {
	private CountThread countThread;
	private volatile boolean tickerRun = false;
	private volatile Thread tickerThread;
	private int duration = 60 ;
	private int count = duration ;
	
	/**
	 * Takes effect at the next start or stop, since both reset count to this value.
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	private OnCountDownListener onCountDownListener;
	
	public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
		this.onCountDownListener = onCountDownListener;
	}

	public void start() {
		if(countThread == null) {
			countThread = new CountThread();
		}
		if (tickerRun == false) {
			tickerRun = true;
			count = duration;
			tickerThread = new Thread(countThread);
			tickerThread.start();
		}
	}
	
	public void stop() {
		tickerRun = false;
		count = duration;
	}
	
	private class CountThread implements Runnable {
		@Override
		public void run() {
			// The identity check retires an old worker when stop is followed by start before that
			// worker wakes, so it does not keep counting alongside the new one.
			while(tickerRun && Thread.currentThread() == tickerThread) {
				try {
					Thread.sleep(1000);
					if(!tickerRun || Thread.currentThread() != tickerThread) {
						break;
					}
					// With duration 60 this calls onTick 60 times about a second apart and
					// onFinish on the following second. Both callbacks run on the worker thread,
					// not the UI thread.
					if(count > 0) {
						count--;
						if(onCountDownListener != null) {
							onCountDownListener.onTick();
						}
					} else {
						if(onCountDownListener != null) {
							onCountDownListener.onFinish();
						}
						tickerRun = false;
					}
				} catch (Exception e) {
					continue;
				}
			}
		}
	}
	
	public interface OnCountDownListener {
		public void onTick();
		public void onFinish();
	}
}
