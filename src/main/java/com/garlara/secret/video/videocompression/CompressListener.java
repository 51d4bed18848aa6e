package com.garlara.secret.video.videocompression;

/**
 * What VideoCompressor reports about one compression, on the main thread.
 */
public interface CompressListener {

	void onExecStart();

	/** percent runs from 0 to 100. */
	void onExecProgress(float percent);

	void onExecSuccess();

	void onExecFail();
}
