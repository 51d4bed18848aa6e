package com.garlara.secret.util;

/**
 * 倒计时
 */
public class CountDown {
	private CountThread countThread;
	private boolean tickerRun = false;
	private int duration = 60 ;
	private int count = duration ;
	
	public void setDuration(int duration) {
		this.duration = duration;
	}

	private OnCountDownListener onCountDownListener;
	
	public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
		this.onCountDownListener = onCountDownListener;
	}

	/**
	 * Only one worker runs at a time: start is ignored while running, and each start resets count
	 * to duration.
	 */
	public void start() {
		if(countThread == null) {
			countThread = new CountThread();
		}
		if (tickerRun == false) {
			tickerRun = true;
			count = duration;
			Thread thread = new Thread(countThread);
			thread.start();
		}
	}
	
	public void stop() {
		tickerRun = false;
		count = duration;
	}
	
	private class CountThread implements Runnable {
		@Override
		public void run() {
			// Each pass sleeps one second. With duration 60 there are 60 decrements and then one
			// pass at 0, so onFinish fires after about 61 seconds.
			while(tickerRun) {
				try {
					Thread.sleep(1000);
					if(count > 0) {
						count--;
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
