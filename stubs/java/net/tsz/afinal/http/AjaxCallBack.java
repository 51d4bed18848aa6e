/*
 * Stand-in for the afinal library's AjaxCallBack (net.tsz.afinal), written for this project: what
 * FinalHttp calls back, always on the main thread. A request calls onStart, then onLoading while its
 * body goes up or comes down (when progress is on, at most once every rate milliseconds, and once
 * at the end), then either onSuccess with the result (the body as a String, or the File of a
 * download) or onFailure. The hooks do nothing here; subclasses override those they need.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
	private boolean progress = true;
	private int rate = 1000;

	public void onStart() {
	}

	/**
	 * @param count   the whole size in bytes (-1 when the server gives none)
	 * @param current the bytes sent or received so far
	 */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/**
	 * @param t       what went wrong
	 * @param errorNo the HTTP status of a refused request, 0 when no answer came
	 * @param strMsg  the server's reason text or body, or the error's message
	 */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}

	/** Turns onLoading calls on or off, and sets their least interval in milliseconds. */
	public AjaxCallBack<T> progress(boolean progress, int rate) {
		this.progress = progress;
		this.rate = rate;
		return this;
	}

	public boolean isProgress() {
		return progress;
	}

	public int getRate() {
		return rate;
	}
}
